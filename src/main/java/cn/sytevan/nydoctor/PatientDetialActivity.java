/*
 * Shows one patient's record. onCreate looks up the views, sets the title and a visible "关注"
 * action, then reads pMemberId from the intent extras, builds the patient URL and asks the
 * inherited webHttpconnection to fetch it with request flag 1. The reply arrives in
 * requestJsonOnSucceed, which acts only on flag 1. It parses the reply into OwnInfo with fastjson
 * and, when the code is "0", loads the avatar with Glide and fills each label. Blank values become
 * "未设置", and coded sex and relation values are turned into text labels.
 */
package cn.sytevan.nydoctor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.widget.GlideCircleTransform;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.OwnInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CircleImageView;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.StringUtils;

public class PatientDetialActivity extends BaseAc {

    /**
     * These labels are written only by requestJsonOnSucceed; tv_next is the title-bar action,
     * which initview makes visible with the text "关注".
     */
    private TextView tv_next,
            tv_name,
            tv_sex, tv_year,
            tv_phone,
            tv_relation,//与患者关系
            tv__blud_time,//诊断时间
            tv_blud_type,//病学类型
            tv_heigh, tv_weigh, tv_bmi, tv_gaoxueyayaowu, tv_xinzangbing,
            tv_yundongpinlv, tv_yundongshijian, tv_win, tv_smoke, tv_tow,
            tv_jin_tang, tv_jin_gao, tv_jin_xin, tv_jin_zhong;
    /**
     * Read from the "pMemberId" extra and used only to build the request URL.
     */
    String pMemberIdString;// 患者id
    private CircleImageView iv_head;
    private CommonBaseTitle common_title;
    RadioGroup rg;
    /**
     * Holds the selection from radioGroup1; it starts at 0, the same value radio1 gives.
     */
    int radioValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detial);
        // initview runs first, so every label exists before any reply can reach
        // requestJsonOnSucceed.
        initview();
        initdata();

    }

    private void initdata() {
        // Expects the launching intent to carry pMemberId as a string extra.
        Bundle bundle = getIntent().getExtras();
        pMemberIdString = bundle.getString("pMemberId");
        Log.e("2222",pMemberIdString+"ssss");
        // url, mContext and webHttpconnection are not declared here and come from the superclass.
        // Flag 1 tags this request, and requestJsonOnSucceed checks that same flag to recognise
        // the reply.
        url = ConfigHttpUrl.getPatientBaseUrl(pMemberIdString, mContext);
        webHttpconnection.getValue(url, 1);

    }

    /* 初始化控件 */
    private void initview() {
        common_title = (CommonBaseTitle) findViewById(R.id.common_title);
        common_title.setTitle("患者档案");
        rg = (RadioGroup) findViewById(R.id.radioGroup1);
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);

        // 基本信息
        tv_name = (TextView) findViewById(R.id.tv_name);// 姓名
        tv_sex = (TextView) findViewById(R.id.tv_sex);// 性别
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_phone = (TextView) findViewById(R.id.tv_phone);// 电话
        tv_relation = (TextView) findViewById(R.id.tv_relation);// 与患者关系
        tv__blud_time = (TextView) findViewById(R.id.tv__blud_time);//诊断时间
        tv_blud_type = (TextView) findViewById(R.id.tv_blud_type);//病学类型

        // 详细信息
        tv_heigh = (TextView) findViewById(R.id.tv_heigh);
        tv_weigh = (TextView) findViewById(R.id.tv_weigh);
        tv_bmi = (TextView) findViewById(R.id.tv_bmi);
        tv_gaoxueyayaowu = (TextView) findViewById(R.id.tv_gaoxueyayaowu);
        tv_xinzangbing = (TextView) findViewById(R.id.tv_xinzangbing);
        tv_yundongpinlv = (TextView) findViewById(R.id.tv_yundongpinlv);
        tv_yundongshijian = (TextView) findViewById(R.id.tv_yundongshijian);
        tv_win = (TextView) findViewById(R.id.tv_win);
        tv_smoke = (TextView) findViewById(R.id.tv_smoke);
        tv_tow = (TextView) findViewById(R.id.tv_tow);
        tv_jin_tang = (TextView) findViewById(R.id.tv_jin_tang);
        tv_jin_gao = (TextView) findViewById(R.id.tv_jin_gao);
        tv_jin_xin = (TextView) findViewById(R.id.tv_jin_xin);
        tv_jin_zhong = (TextView) findViewById(R.id.tv_jin_zhong);

        tv_next.setVisibility(View.VISIBLE);
        tv_next.setText("关注");
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio1 gives 0 and radio4 gives 2; any other checked id falls to default and
                // keeps the previous value.
                switch (checkedId) {
                    case R.id.radio1:

                        radioValue = 0;
                        break;

                    case R.id.radio4:

                        radioValue = 2;
                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * 请求结果处理
     */
    @Override
    public void requestJsonOnSucceed(String result, int flag) {
        // The base handler runs first for every flag; after that, this class only acts on flag 1,
        // the patient request sent in initdata.
        super.requestJsonOnSucceed(result, flag);
        if (1 == flag) {
            OwnInfo info = JSON.parseObject(result, OwnInfo.class);
            // Any code other than "0" leaves every view as the layout set it, including the
            // default avatar.
            if (info.getCode().equals("0")) {
                Log.e("dddd",info.toString()+"ssss");
                // The avatar is only requested for a non-blank path. Disk and memory caching are
                // both off, so a new photo stored under the same path is fetched fresh. touxiang
                // is shown while loading and on error, and the loaded bitmap passes through
                // GlideCircleTransform before it goes into iv_head.
                if (!StringUtils.isBlank(info.getData().getLogo_img_path())) {
                    Glide.with(this).load(info.getData().getLogo_img_path())
                            .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).error(R.drawable.touxiang)
                            .placeholder(R.drawable.touxiang).dontAnimate()
                            .transform(new GlideCircleTransform(this))
                            .into(iv_head);
                }
                // Most fields below follow the same rule: a non-blank value is shown and a blank
                // one becomes "未设置".
                if (!StringUtils.isBlank(info.getData().getName())) {

                    tv_name.setText(info.getData().getName());
                } else {
                    tv_name.setText("未设置");
                }
                // Sex "1" shows 男 and "2" shows 女; any other non-blank value matches neither
                // branch and leaves tv_sex with its previous text.
                if (!StringUtils.isBlank(info.getData().getSex())) {
                    if (info.getData().getSex().equals("1")) {
                        tv_sex.setText("男");
                    } else if (info.getData().getSex().equals("2")) {
                        tv_sex.setText("女");

                    }

                } else {
                    tv_sex.setText("未设置");
                }
                if (!StringUtils.isBlank(info.getData().getBirthday())) {
                    // The birthday is shown as the raw string, and no age is computed from it,
                    // even though the label is tv_year.
                    tv_year.setText(info.getData().getBirthday());
                } else {
                    tv_year.setText("未设置");
                }
                if (!StringUtils.isBlank(info.getData().getPhone())) {
                    tv_phone.setText(info.getData().getPhone());
                } else {
                    tv_phone.setText("未设置");
                }

                // Relation codes "1" to "14" map to fixed labels; for example, "2" gives 父亲 and
                // "10" gives 儿子. Codes are compared as exact strings, so a value such as "01" or
                // "15" matches no branch and leaves tv_relation unchanged.
                if (!StringUtils.isBlank(info.getData().getPerson_type())) {
                    if (info.getData().getPerson_type().equals("1")) {
                        tv_relation.setText("本人");
                    } else if (info.getData().getPerson_type().equals("2")) {
                        tv_relation.setText("父亲");

                    } else if (info.getData().getPerson_type().equals("3")) {
                        tv_relation.setText("母亲");

                    } else if (info.getData().getPerson_type().equals("4")) {
                        tv_relation.setText("丈夫");

                    } else if (info.getData().getPerson_type().equals("5")) {
                        tv_relation.setText("妻子");

                    } else if (info.getData().getPerson_type().equals("6")) {
                        tv_relation.setText("爷爷");

                    } else if (info.getData().getPerson_type().equals("7")) {
                        tv_relation.setText("奶奶");

                    } else if (info.getData().getPerson_type().equals("8")) {
                        tv_relation.setText("外公");

                    } else if (info.getData().getPerson_type().equals("9")) {
                        tv_relation.setText("外婆");

                    } else if (info.getData().getPerson_type().equals("10")) {
                        tv_relation.setText("儿子");

                    } else if (info.getData().getPerson_type().equals("11")) {
                        tv_relation.setText("女儿");

                    } else if (info.getData().getPerson_type().equals("12")) {
                        tv_relation.setText("亲戚");

                    } else if (info.getData().getPerson_type().equals("13")) {
                        tv_relation.setText("朋友");

                    } else if (info.getData().getPerson_type().equals("14")) {
                        tv_relation.setText("其他");

                    }
                } else {
                    tv_relation.setText("未设置");
                }

                // The diagnosis date and pathological type are shown exactly as the server sends
                // them, with no date formatting.
                if (!StringUtils.isBlank(info.getData().getDiagnosis_date())) {
                    tv__blud_time.setText(info.getData().getDiagnosis_date());
                } else {
                    tv__blud_time.setText("未设置");
                }

                if (!StringUtils.isBlank(info.getData().getPathological_type())) {
                    tv_blud_type.setText(info.getData().getPathological_type());
                } else {
                    tv_blud_type.setText("未设置");
                }


                // Height and weight get "cm" or "kg" appended to the string as received; for
                // example, "170" shows as 170cm. Nothing is parsed as a number, so a value that
                // already carries a unit would show it twice.
                if (!StringUtils.isBlank(info.getData().getHeight())) {
                    tv_heigh.setText(info.getData().getHeight() + "cm");
                } else {
                    tv_heigh.setText("未设置");
                }
                if (!StringUtils.isBlank(info.getData().getWeight())) {

                    tv_weigh.setText(info.getData().getWeight() + "kg");
                } else {
                    tv_weigh.setText("未设置");
                }
                // BMI is taken straight from the reply; it is not calculated here from height and
                // weight.
                if (!StringUtils.isBlank(info.getData().getBMI())) {
                    tv_bmi.setText(info.getData().getBMI());
                } else {
                    tv_bmi.setText("未设置");
                }
                // From here on, each health-history value is shown as received, with no mapping
                // from codes to labels, unlike sex and relation.
                if (!StringUtils.isBlank(info.getData().getIs_hypertension())) {
                    tv_gaoxueyayaowu.setText(info.getData()
                            .getIs_hypertension());
                } else {
                    tv_gaoxueyayaowu.setText("未设置");
                }
                if (!StringUtils.isBlank(info.getData().getHeart_disease())) {
                    tv_xinzangbing.setText(info.getData().getHeart_disease());
                } else {
                    tv_xinzangbing.setText("未设置");
                }
                if (!StringUtils.isBlank(info.getData().getMotion_frequency())) {
                    tv_yundongpinlv.setText(info.getData()
                            .getMotion_frequency());
                } else {
                    tv_yundongpinlv.setText("未设置");
                }
                if (!StringUtils.isBlank(info.getData().getExercise_duration())) {
                    tv_yundongshijian.setText(info.getData()
                            .getExercise_duration());
                } else {
                    tv_yundongshijian.setText("未设置");
                }
                if (!StringUtils.isBlank(info.getData().getIs_wine())) {
                    tv_win.setText(info.getData().getIs_wine());
                } else {
                    tv_win.setText("未设置");
                }
                if (!StringUtils.isBlank(info.getData().getIs_smoking())) {
                    tv_smoke.setText(info.getData().getIs_smoking());
                } else {
                    tv_smoke.setText("未设置");
                }
                // tv_tow receives the diabetic-family value.
                if (!StringUtils.isBlank(info.getData().getDiabetic_family())) {
                    tv_tow.setText(info.getData()
                            .getDiabetic_family());
                } else {
                    tv_tow.setText("未设置");
                }
                // The four tv_jin_* labels receive the diabetes, hyperlipidemia, heart and
                // apoplexy values, in that order.
                if (!StringUtils.isBlank(info.getData().getIs_diabetics())) {
                    tv_jin_tang.setText(info.getData() .getIs_diabetics());
                } else {
                    tv_jin_tang.setText("未设置");
                }
                if (!StringUtils.isBlank(info.getData().getIs_hyperlipidemia_patients())) {
                    tv_jin_gao.setText(info.getData() .getIs_hyperlipidemia_patients());
                } else {
                    tv_jin_gao.setText("未设置");
                }
                if (!StringUtils.isBlank(info.getData().getIs_heart())) {
                    tv_jin_xin.setText(info.getData() .getIs_heart());
                } else {
                    tv_jin_xin.setText("未设置");
                }
                // As with the others, a blank value falls back to "未设置". When the code is "0",
                // every label except tv_sex and tv_relation is therefore rewritten, so a repeated
                // flag 1 reply fully replaces those fields.
                if (!StringUtils.isBlank(info.getData().getIs_apoplexy())) {
                    tv_jin_zhong.setText(info.getData()
                            .getIs_apoplexy());
                } else {
                    tv_jin_zhong.setText("未设置");
                }
            }
        }
    }

}
