/*
 * Shows the reasons that can be picked for a problem with an order, as a list of text rows whose
 * labels depend on the fromWhere and level given to the constructor. Picking a level-1 row opens
 * another QuestionAct with the label added to the question text and a new level, which selects the
 * next set of labels. Picking "其他", or any row once level is 2 or more, shows a PopDialog with the
 * full text. Confirming sends that text through remarkOrder and then action, which run the request
 * off the main thread, then show the server's message and, on success, reopen the order. mContext
 * must be a QuestionAct, because both the click handler and the success path cast it to one.
 */
package com.jaltevik.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltevik.R;
import com.jaltevik.event.EventCode;
import com.jaltevik.event.EventMessage;
import com.jaltevik.model.Base;
import com.jaltevik.model.Order;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.pop.PopDialog;
import com.jaltevik.ui.act.ActionPickAct;
import com.jaltevik.ui.act.HomeAct;
import com.jaltevik.ui.act.QuestionAct;
import com.jaltevik.util.AppClassManager;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionAdapter extends BaseAdapter {
    /**
     * Text built up on earlier screens; every picked label is appended to it. It stays "" when no
     * content is given, so the concatenation never starts with "null".
     */
    private String question = "";
    private Context mContext;
    private final String[] REASONS0 = {
            "其他"
    };
    private final String[] REASONS1 = {
            "商品问题", "施工问题",
    };
    private final String[] REASONS2 = {
            "客户失约",
    };
    private final String[] REASONS11 = {
            "客户出差没时间",
    };
    private final String[] REASONS12 = {
            "商品尺寸与安装环境不符", "运输途中破坏",
    };
    private final String[] REASONS13 = {
            "客户未准备配件", "客户管道问题", "客户坑距问题", "客户预埋条件不足",
            "客户未装修好/瓷砖未贴/未吊顶", "配件未发/少发", "商品少发/发错" , "换货中",
    };

    /**
     * The labels this adapter shows; position indexes into this array for both the row text and
     * the click handling.
     */
    private String[] titles;
    private int firstLevel;
    private Order.RowsBean mRowBean;
    private int mFromWhere;



    private ProgressDialog mDialog;
    /**
     * Shared by all rows of this adapter. A level-1 click can raise it to 3, 4 or 5 before it is
     * put into the Intent. It is only ever set to higher values, so rows bound after such a click
     * treat the list as a deeper level.
     */
    private int level;

    public QuestionAdapter(Context context, int fromWhere) {
    }

    /**
     * firstLevel keeps the level passed in here, because clicks can change level later.
     */
    public QuestionAdapter(Context context, int fromWhere, int level, Order.RowsBean bean, String content) {
        firstLevel = level;
        if (content != null) {
            question = content;
        }
        this.level = level;
        mRowBean = bean;
        mContext = context;
        mFromWhere = fromWhere;
        // fromWhere 1 always shows REASONS0. fromWhere 2 shows REASONS2 at level 1 and REASONS11
        // otherwise. fromWhere 3 shows REASONS1, or REASONS12 at level 3 and REASONS13 at level 4. Any
        // other value leaves titles null, which gives an empty list.
        if (mFromWhere == 1) {
            titles = REASONS0;
        } else if (mFromWhere == 2) {
            if (level == 1) {
                titles = REASONS2;
            } else {
                titles = REASONS11;
            }
        } else if (mFromWhere == 3) {
            titles = REASONS1;
            if (level == 3) {
                titles = REASONS12;
            }else if (level == 4) {
                titles = REASONS13;
            }
        }

    }

    @Override
    public int getCount() {
        // A null titles, from an unhandled fromWhere, gives an empty list instead of a
        // NullPointerException.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Expects 0 <= position < getCount(); any other index throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the item layout's own root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_time, null);
            holder = new ViewHolder();
            holder.tvContent = convertView.findViewById(R.id.tv_content);
            holder.mView = convertView.findViewById(R.id.rel_address);
            holder.tvjt = convertView.findViewById(R.id.tvjt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvContent.setText(titles[position]);

        // The tvjt view is only hidden and never made visible again here. This matches level,
        // which never goes down, so a recycled row is never wrong for a shallower level.
        if (level >= 2) {
            holder.tvjt.setVisibility(View.GONE);
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click; the cast fails unless the adapter was
                // created with a QuestionAct.
                PopDialog popDialog = new PopDialog((QuestionAct) mContext);
                // "其他" and any row at level 2 or deeper end the picking. They open the confirm
                // dialog with the label added to question for this pick only, so a cancelled pick
                // leaves question as it was.
                final String text = question + titles[position];
                if(titles[position].equals("其他")){
                    popDialog.setText(text, "", "");
                    popDialog.show(holder.mView);
                }else {
                    if (level >= 2) {
                        popDialog.setText(text, "", "");
                        popDialog.show(holder.mView);

                    } else if (level == 1) {
                        if (mFromWhere == 1) {
                            titles = REASONS0;
                        } else if (mFromWhere == 2) {
                            if ("客户失约".equals(titles[position])) {
                                level = 5;
                            }
                        } else if (mFromWhere == 3) {
                            if ("商品问题".equals(titles[position])) {
                                level = 3;
                            }else if ("施工问题".equals(titles[position])){
                                level = 4;
                            }
                        }
                        Intent intent = new Intent(mContext, QuestionAct.class);
                        // The next screen gets the combined text, so its labels are appended after
                        // this one.
                        intent.putExtra("question", question + titles[position]);
                        intent.putExtra("bean", mRowBean);
                        intent.putExtra("from", mFromWhere);
                        intent.putExtra("level", level);
                        mContext.startActivity(intent);
                    }
                }

                // When the adapter was created at level 1, any label other than "其他" closes this
                // screen right after the next step starts, leaving only the screen that was
                // opened.
                if ("其他" != titles[position]) {
                    if (firstLevel == 1) {
                        ((Activity) mContext).finish();
                    }
                }
                //设置弹框接口回调
                popDialog.setOnDialogListener(new PopDialog.OnDialogListener() {
                    @Override
                    public void onIsConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            // Only a confirmed dialog sends the picked text to the server.
                            remarkOrder(text);
                        }

                    }
                });
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvContent, tvjt;
        View mView;
    }


    /**
     * Reads the order status and id from mRowBean, so a bean must have been passed to the
     * constructor. The progress dialog is shown before the request starts and is dismissed in
     * either callback.
     */
    private void remarkOrder(String text) {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_ORDER_ELSE_EDIT");
        reqJson.setAccident_status(String.valueOf(mRowBean.getWorker_status()));
        reqJson.setOrder_title_id(String.valueOf(mRowBean.getOrder_title_id()));
        reqJson.setMarker_description(text);
        reqJson.setHas_rows("no");
        reqJson.setUser_id(LoginUtil.getUserId(mContext));
        showProgressDialog("请稍等");
        action(reqJson);
    }

    private void action(ReqJson reqJson) {
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // dialog, toast and activity calls in the callbacks run on the UI thread. onCompleted does
        // nothing, and both onError and onNext dismiss the dialog first.
        ApiImp.get()
                .action(Params.getNetWorkParams(reqJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dissmisProgressDialog();
                        showToast("网络不给力");
                        Log.i("==========1111111111", "onError: ");
                    }

                    @Override
                    public void onNext(Base model) {
                        dissmisProgressDialog();
                        // The server's message is shown whatever the flag is; showToast skips it
                        // when it is empty.
                        showToast(model.getResult().getOut_nszRtn());
                        int outFlag = model.getResult().getOut_Flag();
                        // Out_Flag 0 is success: the order's status changed, every screen but HomeAct
                        // closes and the order opens again. Any other flag only shows the server's message.
                        if (outFlag == 0) {
                            EventMessage eventMessage = new EventMessage(EventCode.EVENT_ORDER_STATUS_CHANGE, "");
                            EventBus.getDefault().post(eventMessage);
                            AppClassManager.getAppManager().finishOtherActivity(HomeAct.class);
                            Intent intent = new Intent(mContext, ActionPickAct.class);
                            intent.putExtra("id", mRowBean.getOrder_title_id());
                            mContext.startActivity(intent);
                            ((QuestionAct)mContext).finish();

                        }
                    }
                });
    }

    /**
     * 显示ProgressDialog
     *
     * @param text 文本
     */
    public void showProgressDialog(@NonNull String text) {
        // The dialog is created once and reused. Each call only changes its message and shows it
        // if it is hidden, so repeated calls never stack dialogs.
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
        }
        mDialog.setMessage(text);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 消失ProgressDialog
     */
    public void dissmisProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 显示Toast
     * @param text 文本
     */
    protected void showToast(String text) {
        // Text that StringUtil.isEmpty rejects shows no toast. Newlines are removed so a
        // multi-line server message shows as one line.
        if (!StringUtil.isEmpty(text)) {
            Toast.makeText(mContext, text.replaceAll("\n", ""), Toast.LENGTH_SHORT).show();
        }
    }
}
