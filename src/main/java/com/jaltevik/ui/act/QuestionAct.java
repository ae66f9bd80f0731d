/*
 * Shows a list of problems for an order, nested by level, and sends back navigation to the top
 * level. initEvent reads the order row, the question path, the origin code and the level from the
 * intent, then hands all of them to QuestionAdapter, which fills the list.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltevik.R;
import com.jaltevik.adapter.QuestionAdapter;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.Order;

public class QuestionAct extends BaseActivity {

    @BindView(R.id.title_left)
    TextView mTitleLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.list_view)
    ListView mListView;
    private QuestionAdapter mQuestionAdapter;
    private int mFromWhere;
    private Order.RowsBean mRowsBean;
    private int level;

    @Override
    protected int getViewId() {
        return R.layout.act_question;
    }

    /**
     * Path of the questions chosen so far. A non-null extra gets a trailing slash, so "A" becomes
     * "A/", while a missing extra leaves the value null.
     */
    private String question = "";

    @Override
    protected void initEvent() {
        mRowsBean = (Order.RowsBean)getIntent().getSerializableExtra("bean");
        question = getIntent().getStringExtra("question");
        if (question != null) {
            question += "/";
        }
        mFromWhere = getIntent().getIntExtra("from", 0);
        level = getIntent().getIntExtra("level", 0);
        mTitleLeft.setText(R.string.back);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At level 1, back simply closes the screen. At any other level, including the
                // default 0, it opens a new level-1 screen with the same origin and row but no
                // question path, then closes this one.
                if (level == 1) {
                    finish();
                } else {
                    Intent intent = new Intent(mContext, QuestionAct.class);
                    intent.putExtra("from", mFromWhere);
                    intent.putExtra("bean", mRowsBean);
                    intent.putExtra("level", 1);
                    startActivity(intent);
                    finish();
                }
            }
        });
        mTitle.setText("遇到问题");
        mQuestionAdapter = new QuestionAdapter(mContext, mFromWhere, level, mRowsBean, question);
        mListView.setAdapter(mQuestionAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Repeats the title back action, so the system back key follows the same rule.
        if (level == 1) {
            finish();
        } else {
            Intent intent = new Intent(mContext, QuestionAct.class);
            intent.putExtra("from", mFromWhere);
            intent.putExtra("bean", mRowsBean);
            intent.putExtra("level", 1);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
