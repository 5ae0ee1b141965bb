/*
 * Shows one exam question passed in through the fragment arguments and later grades the user's
 * pick. initData reads the "exam" object and the "position" index, builds the numbered title, and
 * lays out either six lettered choice buttons (type "0") or two judgement buttons. After
 * submission getScore reads the checked button through getAnswer and writes the chosen letter and
 * earned score back into the same param object. It returns the question index when nothing is
 * checked, or -1 otherwise.
 */
package com.evlavik.pharmacy.home_study.jineng.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavik.model.response.courses.PaperListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 选择题
 */
public class SeleteTestFragment extends BaseFragment {
    @ViewInject(R.id.type)
    private TextView name;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.a)
    private RadioButton optionA;
    @ViewInject(R.id.b)
    private RadioButton optionB;
    @ViewInject(R.id.c)
    private RadioButton optionC;
    @ViewInject(R.id.d)
    private RadioButton optionD;
    @ViewInject(R.id.e)
    private RadioButton optionE;
    @ViewInject(R.id.f)
    private RadioButton optionF;
    @ViewInject(R.id.n)
    private RadioButton judgeOptionB;
    @ViewInject(R.id.y)
    private RadioButton judgeOptionA;

    /**
     * Shared with getScore, which writes the selected answer and score into this object.
     */
    private PaperListResponseParam param;
    /**
     * Zero-based index of the question: the title shows position+1, and getScore returns the raw
     * value for an unanswered question.
     */
    private int position   ;
    private String type;

    @Override
    protected void updateUI() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_seletetest;  //设置布局
    }

    @Override
    protected void initData() {
        //接收传递的数据对象，并更新数据，进行业务操作
       Bundle  bundle = getArguments();
        param  =  (PaperListResponseParam)bundle.getSerializable("exam");
          position = bundle.getInt("position");
        // Only "0" is laid out as single choice; any other value is shown as a judgement question,
        // and a null type would throw on equals.
        type = param.getType();
       // Example: position 2, title "Dose", score "5" gives "3. Dose(  )   5分".
       title.setText((position+1)+". "+param.getTitle()+"(  )   " + param.getScore() +"分");
        //根据题目类型，进行判题（根据实际情况进行数据显示）
        if(type.equals("0")){
            judgeOptionA.setVisibility(View.GONE);
            judgeOptionB.setVisibility(View.GONE);
            name.setText("单选题");
            // An empty option hides itself and every later button, so the visible options are
            // always a leading run. If D is empty but E is filled, E still gets its text but stays
            // hidden, because nothing shows it again.
            if(!TextUtils.isEmpty(param.getA())){
                optionA.setText("A: "+param.getA());
            }else{
                optionA.setVisibility(View.GONE);
                optionB.setVisibility(View.GONE);
                optionC.setVisibility(View.GONE);
                optionD.setVisibility(View.GONE);
                optionE.setVisibility(View.GONE);
                optionF.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(param.getB())){
                optionB.setText("B: "+param.getB());
            }else{
                optionB.setVisibility(View.GONE);
                optionC.setVisibility(View.GONE);
                optionD.setVisibility(View.GONE);
                optionE.setVisibility(View.GONE);
                optionF.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(param.getC())){
                optionC.setText("C: "+param.getC());
            }else{
                optionC.setVisibility(View.GONE);
                optionD.setVisibility(View.GONE);
                optionE.setVisibility(View.GONE);
                optionF.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(param.getD())){
                optionD.setText("D: "+param.getD());
            }else{
                optionD.setVisibility(View.GONE);
                optionE.setVisibility(View.GONE);
                optionF.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(param.getE())){
                optionE.setText("E: "+param.getE());
            }else{
                optionE.setVisibility(View.GONE);
                optionF.setVisibility(View.GONE);
            }if(!TextUtils.isEmpty(param.getF())){
                optionF.setText("F: "+param.getF());
            }else{
                optionF.setVisibility(View.GONE);
            }

        }else{
            // The judgement layout hides all six choice buttons and labels its two buttons from
            // the A and B fields.
            optionA.setVisibility(View.GONE);
            optionB.setVisibility(View.GONE);
            optionC.setVisibility(View.GONE);
            optionD.setVisibility(View.GONE);
            optionE.setVisibility(View.GONE);
            optionF.setVisibility(View.GONE);
            judgeOptionA.setText("A: "+param.getA());
            judgeOptionB.setText("B: "+param.getB());
            name.setText("判断题");
        }

    }
    /**
     *
     *交卷后对考试结果的设置
     */
    public int getScore(){
        // "O" is getAnswer's marker for no button checked.
        if(getAnswer().equals("O")){
            //未作答,返回题目下标
            return (position) ;
        }else{
            param.setSeleteans(getAnswer());
            if(getAnswer().equals(param.getAnswer())){
                // The score string is parsed here, so a non-numeric score throws
                // NumberFormatException.
                param.setSeletescore(Double.parseDouble(param.getScore()));
            }else{
                param.setSeletescore(0);
            }
            // -1 tells the caller the question was answered.
            return -1;
        }

    }
    private String getAnswer(){
        // Buttons are checked in a fixed order and the first checked one wins. The judgement
        // buttons map to "A" and "B" as well, so both question types compare against the same
        // answer letters.
        return optionA.isChecked()?"A":optionB.isChecked()?"B":optionC.isChecked()?"C"
                :optionD.isChecked()?"D":optionE.isChecked()?"E"
                :optionF.isChecked()?"F":judgeOptionA.isChecked()?"A"
                :judgeOptionB.isChecked()?"B"
                :"O";
    }

}
