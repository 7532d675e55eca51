/*
 * Binds course-center entries to rows showing a cover image, a name, a view count, class hours and
 * a required flag. Tapping a row opens CurriculumDetailActivity and passes the whole entity. Rows
 * are recycled through a ViewHolder stored as the tag. reFreshData is the one shown way to replace
 * the backing list after construction.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.CurriculumDetailActivity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;

import java.util.List;

public class CurriclumAdapter extends BaseAdapter{

    private Context context;
    private BitmapUtils bitmapUtils;
    private List<KCcenterEntity> Data;
    private LayoutInflater inflater;

    public CurriclumAdapter(Context context,List<KCcenterEntity> Data) {
        this.Data = Data;
        this.inflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);
        this.context = context;
    }

    /**
     * Stores the new list by reference, then calls notifyDataSetChanged so the AdapterView
     * requests the count and rows again. A null list would make getCount throw on the next layout.
     */
    public void reFreshData(List<KCcenterEntity> mData){
        this.Data = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return Data.size();
    }

    @Override
    public Object getItem(int i) {
        return Data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.item_currilumlist, null);
            holder.iv_pic = (ImageView) view.findViewById(R.id.iv_newspic);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_newsname);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_newsdate);
            holder.tv_pl = (TextView) view.findViewById(R.id.tv_newspl);
            holder.tv_zan = (TextView) view.findViewById(R.id.tv_newszan);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final KCcenterEntity  dataEntity = Data.get(i);
        // Glide shows hongqi while the cover loads and also when the load fails.
        Glide.with(context).load(dataEntity.getImgUrl()).placeholder(R.mipmap.hongqi).error(R.mipmap.hongqi).into(holder.iv_pic);
        holder.tv_name.setText(dataEntity.getCourseName());
        // Numbers are joined with fixed unit suffixes: a view count of 12 shows "12条" and a period
        // of 2 shows "2学时".
        holder.tv_date.setText(dataEntity.getViewCount()+"条");
        holder.tv_pl.setText(dataEntity.getPeriod()+"学时");
        holder.tv_zan.setText(dataEntity.getIsMust());

        // A new listener is set on every bind, so a recycled row opens the entity it now shows,
        // captured through the final dataEntity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CurriculumDetailActivity.class);
                // putExtra with an object requires KCcenterEntity to be Serializable or
                // Parcelable. The detail screen receives a copy under the key "Curriculum", not
                // this instance.
                intent.putExtra("Curriculum",dataEntity);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Holds the cover image and four text views of one row, looked up once at inflation.
     */
    class ViewHolder {

        ImageView iv_pic;
        TextView tv_name;
        TextView tv_date;
        TextView tv_pl;
        TextView tv_zan;
    }

}
