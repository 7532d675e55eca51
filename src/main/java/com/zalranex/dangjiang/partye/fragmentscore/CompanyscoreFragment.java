/*
 * Shows the current unit's score breakdown. onCreateView inflates the layout, binds six text views
 * and creates the preferences helper, then starts getpersenscore, which posts the stored unit id
 * and fills the views from the reply. The helper must exist before the request is built, because
 * both the body and the extra postJson argument read from it. A reply with flag "1" and non-empty
 * data is decoded into a CompanyEntity. Any other reply sets the rank to a no-ranking text and
 * every count to "0", while a failed request leaves the views as inflated.
 */
package com.zalranex.dangjiang.partye.fragmentscore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.CompanyEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyscoreFragment extends Fragment {

    private SharePreferenceUtil util;
    private TextView tv_ranking,tv_publishtipsTimes,tv_thumbTimes,tv_videoTime,tv_totalScore,tv_answerPoints;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campanyscore,null);
        util = new SharePreferenceUtil(getActivity());
        // The rank is shown in the view with id tv_score, and the total score is bound to
        // tv_companyscroe further down, so these two views' ids do not match their field names.
        tv_ranking = (TextView) view.findViewById(R.id.tv_score);
        tv_publishtipsTimes = (TextView) view.findViewById(R.id.tv_publishtipsTimes);
        tv_thumbTimes = (TextView) view.findViewById(R.id.tv_thumbTimes);
        tv_videoTime = (TextView) view.findViewById(R.id.tv_videoTime);
        tv_totalScore = (TextView) view.findViewById(R.id.tv_companyscroe);
        tv_answerPoints = (TextView) view.findViewById(R.id.tv_answerPoints);
        getpersenscore();
        return view;
    }
    /**
     * Builds the body {"Params": "<inner text>"}. The inner object holding unitGuid is put in as a
     * string via toString, not as a nested object, so the server receives Params as quoted JSON
     * text.
     */
    private void getpersenscore() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("unitGuid",util.getUNIQUE_ID());

            jsonObject.put("Params", jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stored user id travels as its own postJson argument beside the body. The failure
        // callback is empty, so on failure no message appears and the views keep their layout
        // text.
        HttpUtil.getInstance(getActivity()).postJson("https://api.service.example/WisdomXNBuildingServices/api/UserManager/ModileUnitIntegral",
                jsonObject.toString(), util.getUSERID(), new StringHttpResponseListener() {
                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Log.v("单位积分", content);
                        BaseEntity baseEntity = JSON.parseObject(content, BaseEntity.class);
                        // Only flag "1" with data other than the empty string is used. The data
                        // field is itself JSON text and is decoded a second time into
                        // CompanyEntity.
                        if (baseEntity.getFlag().equals("1")&&!baseEntity.getData().equals("")) {
                            CompanyEntity entity = JSON.parseObject(baseEntity.getData(),CompanyEntity.class);
                            // The rank is wrapped in the 第…名 pattern, so a ranking of 3 shows as
                            // 第3名. The other values become text by appending "".
                            tv_ranking.setText("第" + entity.getRanking() + "名");
                            tv_publishtipsTimes.setText(entity.getPublishtipsTimes()+"");
                            tv_thumbTimes.setText(entity.getThumbTimes()+"");
                            tv_videoTime.setText(entity.getVideoTime()+"");

                            tv_totalScore.setText(entity.getTotalScore()+"");
                            tv_answerPoints.setText(entity.getAnswerPoints()+"");

                        }else {
                            // Any reply that is not a usable success overwrites every view: a
                            // fixed no-ranking text for the rank and "0" for the five counts.
                            tv_ranking.setText("暂无排名");
                            tv_publishtipsTimes.setText("0");
                            tv_thumbTimes.setText("0");
                            tv_videoTime.setText("0");
                            tv_totalScore.setText("0");
                            tv_answerPoints.setText("0");

                        }
                    }
                });
    }

}
