/*
 * Shows a numbered list of responsibility items, each with its content text and four
 * quarter-status icons. Rows are recycled: a new row is inflated from item_bill only when none is
 * passed in, and its views are cached in a ViewHolder stored as the tag. Because a reused row
 * keeps whatever its last binding set, every bind rewrites the number, the text and all four
 * icons. Each quarter repeats the same reset-then-branch sequence on its own status getter.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.ResponsibilityEntity;

import java.util.List;

public class BillAdapter extends BaseAdapter{

    private Context context;
    List<ResponsibilityEntity> entities;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;

    public BillAdapter(Context context,  List<ResponsibilityEntity> entities) {
        this.entities = entities;
        this.inflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int i) {
        return entities.get(i);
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

            view = inflater.inflate(R.layout.item_bill, null);
            holder.iv_pic1 = (ImageView) view.findViewById(R.id.iv_renw1);
            holder.iv_pic2 = (ImageView) view.findViewById(R.id.iv_renw2);
            holder.iv_pic3 = (ImageView) view.findViewById(R.id.iv_renw3);
            holder.iv_pic4 = (ImageView) view.findViewById(R.id.iv_renw4);
            holder.tv_xunhao = (TextView) view.findViewById(R.id.tv_billnum);
            holder.tv_con = (TextView) view.findViewById(R.id.tv_billcon);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The entity is fetched once per bind, but each status getter is called again for every
        // comparison in its chain.
        final ResponsibilityEntity dataEntity = entities.get(i);
        // The number shown is 1-based from the adapter position, not taken from the entity: the
        // item at index 0 shows "1". Appending "" makes a string, so setText does not read the int
        // as a resource id.
        holder.tv_xunhao.setText((i+1)+"");
        holder.tv_con.setText(dataEntity.getR_Content());

        // Quarter status: 0 red, 1 yellow, 2 blue, 3 green, 5 hidden. A recycled row may have
        // hidden an icon, so each is made visible again before its chain.
        holder.iv_pic1.setVisibility(View.VISIBLE);
        if (dataEntity.getR_OneQuarterFinishStatus() == 0){
            // All four quarters use the same chain. A status outside 0 to 3 and 5 matches no
            // branch and leaves that icon's image as it was.
            holder.iv_pic1.setImageResource(R.mipmap.redp);
        }else if (dataEntity.getR_OneQuarterFinishStatus() == 1){
            holder.iv_pic1.setImageResource(R.mipmap.yellowp);
        }else if (dataEntity.getR_OneQuarterFinishStatus() == 2){
            holder.iv_pic1.setImageResource(R.mipmap.bluep);

         }else if (dataEntity.getR_OneQuarterFinishStatus() == 3){
            holder.iv_pic1.setImageResource(R.mipmap.greenp);
        }else if (dataEntity.getR_OneQuarterFinishStatus() == 5){
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so the other quarter
            // icons stay in their own columns.
            holder.iv_pic1.setVisibility(View.INVISIBLE);
        }

        // Second quarter follows the first-quarter pattern: made visible first, so a row that hid
        // this icon before shows it again, then an image is chosen by status.
        holder.iv_pic2.setVisibility(View.VISIBLE);
        if (dataEntity.getR_TwoQuarterFinishStatus() == 0){
            holder.iv_pic2.setImageResource(R.mipmap.redp);
        }else if (dataEntity.getR_TwoQuarterFinishStatus() == 1){
            holder.iv_pic2.setImageResource(R.mipmap.yellowp);
        }else if (dataEntity.getR_TwoQuarterFinishStatus() == 2){
            holder.iv_pic2.setImageResource(R.mipmap.bluep);

        }else if (dataEntity.getR_TwoQuarterFinishStatus() == 3){
            holder.iv_pic2.setImageResource(R.mipmap.greenp);

        }else if (dataEntity.getR_TwoQuarterFinishStatus() == 5){
            holder.iv_pic2.setVisibility(View.INVISIBLE);
        }

        // Third quarter uses the same visible-then-branch sequence, keyed on the third-quarter
        // status.
        holder.iv_pic3.setVisibility(View.VISIBLE);
        if (dataEntity.getR_ThreeQuarterFinishStatus() == 0){
            holder.iv_pic3.setImageResource(R.mipmap.redp);

        }else if (dataEntity.getR_ThreeQuarterFinishStatus() == 1){
            holder.iv_pic3.setImageResource(R.mipmap.yellowp);

        }else if (dataEntity.getR_ThreeQuarterFinishStatus() == 2){
            holder.iv_pic3.setImageResource(R.mipmap.bluep);

        }else if (dataEntity.getR_ThreeQuarterFinishStatus() == 3){
            holder.iv_pic3.setImageResource(R.mipmap.greenp);
        }else if (dataEntity.getR_ThreeQuarterFinishStatus() == 5){
            holder.iv_pic3.setVisibility(View.INVISIBLE);
        }

        // Fourth quarter ends the row with the same sequence, keyed on the fourth-quarter status.
        holder.iv_pic4.setVisibility(View.VISIBLE);
        if (dataEntity.getR_FourQuarterFinishStatus() == 0){
            holder.iv_pic4.setImageResource(R.mipmap.redp);
        }else if (dataEntity.getR_FourQuarterFinishStatus() == 1){
            holder.iv_pic4.setImageResource(R.mipmap.yellowp);

        }else if (dataEntity.getR_FourQuarterFinishStatus() == 2){
            holder.iv_pic4.setImageResource(R.mipmap.bluep);

        }else if (dataEntity.getR_FourQuarterFinishStatus() == 3){
            holder.iv_pic4.setImageResource(R.mipmap.greenp);

        }else if (dataEntity.getR_FourQuarterFinishStatus() == 5){
            holder.iv_pic4.setVisibility(View.INVISIBLE);
        }

        return view;
    }
    /**
     * Caches the four status icons and the two text views of one row, which are found once at
     * inflation.
     */
    class ViewHolder {
        ImageView iv_pic1;
        ImageView iv_pic2;
        ImageView iv_pic3;
        ImageView iv_pic4;
        TextView tv_xunhao;
        TextView tv_con;
    }
}
