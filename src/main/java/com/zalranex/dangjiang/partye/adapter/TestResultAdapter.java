/*
 * Shows each exam question with its number, title, correct answer and the answer given, plus a
 * tick or cross image. Rows are recycled through a ViewHolder and the image is set in both
 * branches, so a reused row never keeps the mark of its previous question.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.TestResultEntity;

import java.util.List;

/**
 * 考试结果列表：每题的题目、正确答案和所答答案，答对打勾，答错打叉。
 */
public class TestResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The caller's results in question order; numbering follows position, so the order here is the
     * order shown.
     */
    private List<TestResultEntity> Data;

    public TestResultAdapter(Context context, List<TestResultEntity> Data) {
        this.Data = Data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return Data.size();
    }

    @Override
    public Object getItem(int position) {
        return Data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_testresult, null);
            holder.iv_result = (ImageView) convertView.findViewById(R.id.iv_result);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_resulttitle);
            holder.tv_answer = (TextView) convertView.findViewById(R.id.tv_resultanswer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TestResultEntity entity = Data.get(position);
        // Numbers start at 1, so position 0 with title T shows "1.T".
        holder.tv_title.setText((position + 1) + "." + entity.getQ_title());
        // Four spaces separate the two answers, as in "正确答案A    您的答案B".
        holder.tv_answer.setText("正确答案" + entity.getQ_answer() + "    您的答案" + entity.getEa_answer());
        // This is an exact, case- and order-sensitive string match: "AB" against "AB" gets the
        // tick and "BA" gets the cross; getEa_answer must not return null, or equals throws.
        if (entity.getEa_answer().equals(entity.getQ_answer())) {
            holder.iv_result.setImageResource(R.mipmap.answer_t);
        } else {
            holder.iv_result.setImageResource(R.mipmap.answer_f);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv_result;
        TextView tv_title, tv_answer;
    }
}
