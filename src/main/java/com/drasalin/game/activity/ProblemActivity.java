/*
 * Shows a help screen with six question rows and a back row that closes the screen. Tapping a
 * question row expands or collapses its own answer text. The views come from the layout returned
 * by getLayout and are attached to the fields by ButterKnife.bind in onCreate; after that,
 * onViewClicked receives every tap. Whether a row is open is read from its detail view's
 * visibility, and its arrow icon is swapped to match on each tap.
 */
package com.drasalin.game.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;

public class ProblemActivity extends BaseActivity {

    /**
     * Each field below must exist in the layout with the declared type, because the binding throws
     * on a missing or mistyped view before any tap can be handled.
     */
    @BindView(R.id.rl_problem_back)
    RelativeLayout rlProblemBack ;
    @BindView(R.id.tv_problem_title)
    TextView tvProblemTitle ;
    @BindView(R.id.rl_problem_parent)
    RelativeLayout rlProblemParent ;
    @BindView(R.id.tv_problem_one)
    TextView tvProblemOne;
    @BindView(R.id.tv_problem_one_detail)
    TextView tvProblemOneDetail ;
    @BindView(R.id.rl_problem_one)
    RelativeLayout rlProblemOne ;
    @BindView(R.id.tv_problem_two)
    TextView tvProblemTwo;
    @BindView(R.id.tv_problem_two_detail)
    TextView tvProblemTwoDetail ;
    @BindView(R.id.rl_problem_two)
    RelativeLayout rlProblemTwo ;
    @BindView(R.id.tv_problem_three)
    TextView tvProblemThree;
    @BindView(R.id.tv_problem_three_detail)
    TextView tvProblemThreeDetail ;
    @BindView(R.id.rl_problem_three)
    RelativeLayout rlProblemThree ;
    @BindView(R.id.tv_problem_four)
    TextView tvProblemFour;
    @BindView(R.id.tv_problem_four_detail)
    TextView tvProblemFourDetail ;
    @BindView(R.id.rl_problem_four)
    RelativeLayout rlProblemFour ;
    @BindView(R.id.tv_problem_five)
    TextView tvProblemFive;
    @BindView(R.id.tv_problem_five_detail)
    TextView tvProblemFiveDetail ;
    @BindView(R.id.rl_problem_five)
    RelativeLayout rlProblemFive ;
    @BindView(R.id.tv_problem_six)
    TextView tvProblemSix;
    @BindView(R.id.tv_problem_six_detail)
    TextView tvProblemSixDetail ;
    @BindView(R.id.rl_problem_six)
    RelativeLayout rlProblemSix ;
    @BindView(R.id.iv_problem_six)
    ImageView ivProblemSix ;
    @BindView(R.id.iv_problem_five)
    ImageView ivProblemFive ;
    @BindView(R.id.iv_problem_four)
    ImageView ivProblemFour ;
    @BindView(R.id.iv_problem_three)
    ImageView ivProblemThree ;
    @BindView(R.id.iv_problem_two)
    ImageView ivProblemTwo ;
    @BindView(R.id.iv_problem_one)
    ImageView ivProblemOne ;

    /**
     * One flag is flipped by whichever row is tapped; each row reads its own detail visibility.
     */
    private boolean isOpen = false ;
    /**
     * Returns the layout that has to contain every id bound by the fields above.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_problem;
    }

    @Override
    protected void init() {
        // A six-digit color string parses to a fully opaque color, and setColorNoTranslucent
        // paints the status bar with it without adding a translucent overlay.
        StatusBarUtil.setColorNoTranslucent(mContext, Color.parseColor("#6F86D6"));
    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every binding is required, so this only succeeds once the content view holding these ids
        // is in place, which is why it comes after super.onCreate rather than before.
        ButterKnife.bind(this) ;
    }

    /**
     * Each of the seven ids listed in the annotation has its own case in the switch below.
     */
    @OnClick({R.id.rl_problem_back, R.id.rl_problem_one, R.id.rl_problem_two, R.id.rl_problem_three, R.id.rl_problem_four, R.id.rl_problem_five, R.id.rl_problem_six})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_problem_back:
                // Closes this screen; the open or closed state of the rows lives only in their
                // views and goes with it.
                finish();
                break;
            case R.id.rl_problem_one:
                // Anything other than VISIBLE, whether GONE or INVISIBLE, counts as closed, so the
                // first tap opens the answer whichever hidden state the layout starts in. Example:
                // the detail starts GONE, the first tap shows it and turns the arrow down, and the
                // second tap hides it and restores the right arrow.
                if (tvProblemOneDetail.getVisibility() != View.VISIBLE){
                    ivProblemOne.setImageResource(R.drawable.icon_down);
                    tvProblemOneDetail.setVisibility(View.VISIBLE);
                    isOpen=true;
                }else {
                    ivProblemOne.setImageResource(R.drawable.icon_right_gray_arrower);
                    // GONE rather than INVISIBLE removes the answer's space, so the rows below
                    // move back up.
                    tvProblemOneDetail.setVisibility(View.GONE);
                    isOpen=false;
                }

                break;
            // Rows two to six repeat row one with their own detail and icon. Opening one row
            // leaves the others unchanged, so several answers can be open at once.
            case R.id.rl_problem_two:
                if (tvProblemTwoDetail.getVisibility() != View.VISIBLE){
                    ivProblemTwo.setImageResource(R.drawable.icon_down);
                    tvProblemTwoDetail.setVisibility(View.VISIBLE);
                    isOpen=true;
                }else {
                    ivProblemTwo.setImageResource(R.drawable.icon_right_gray_arrower);
                    tvProblemTwoDetail.setVisibility(View.GONE);
                    isOpen=false;
                }

                break;
            case R.id.rl_problem_three:
                if (tvProblemThreeDetail.getVisibility() != View.VISIBLE){
                    ivProblemThree.setImageResource(R.drawable.icon_down);
                    tvProblemThreeDetail.setVisibility(View.VISIBLE);
                    isOpen=true;
                }else {
                    ivProblemThree.setImageResource(R.drawable.icon_right_gray_arrower);
                    tvProblemThreeDetail.setVisibility(View.GONE);
                    isOpen=false;
                }

                break;
            case R.id.rl_problem_four:
                if (tvProblemFourDetail.getVisibility() != View.VISIBLE){
                    ivProblemFour.setImageResource(R.drawable.icon_down);
                    tvProblemFourDetail.setVisibility(View.VISIBLE);
                    isOpen=true;
                }else {
                    ivProblemFour.setImageResource(R.drawable.icon_right_gray_arrower);
                    tvProblemFourDetail.setVisibility(View.GONE);
                    isOpen=false;
                }

                break;
            case R.id.rl_problem_five:
                if (tvProblemFiveDetail.getVisibility() != View.VISIBLE){
                    ivProblemFive.setImageResource(R.drawable.icon_down);
                    tvProblemFiveDetail.setVisibility(View.VISIBLE);
                    isOpen=true;
                }else {
                    ivProblemFive.setImageResource(R.drawable.icon_right_gray_arrower);
                    tvProblemFiveDetail.setVisibility(View.GONE);
                    isOpen=false;
                }

                break;
            case R.id.rl_problem_six:
                if (tvProblemSixDetail.getVisibility() != View.VISIBLE){
                    ivProblemSix.setImageResource(R.drawable.icon_down);
                    tvProblemSixDetail.setVisibility(View.VISIBLE);
                    isOpen=true;
                }else {
                    ivProblemSix.setImageResource(R.drawable.icon_right_gray_arrower);
                    tvProblemSixDetail.setVisibility(View.GONE);
                    isOpen=false;
                }

                break;
        }
    }
}
