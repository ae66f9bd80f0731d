/*
 * Maps a worker's verification fields to a code from 0 to 3 and shows the matching bottom dialog.
 * getWokerStatue derives the code from the first Rows1Bean, and showHint picks one of three
 * dialogs, doing nothing for 0 or any other value. Two dialogs open CompleteUserInfoLastAct with
 * checkFlag "Y"; the non-cancelable one with no title opens CompleteUserInfoFirstAct instead.
 */
package com.jaltevik.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jaltevik.R;
import com.jaltevik.model.VersionModel;
import com.jaltevik.pop.dialog.MyAlertDialog;
import com.jaltevik.ui.act.CompleteUserInfoFirstAct;
import com.jaltevik.ui.act.CompleteUserInfoLastAct;

/**
 * 工人信息完善检查
 */

public class UpdateWokerInfoUtil {

    private Context mContext;

    public UpdateWokerInfoUtil(Context context){
        mContext=context;
    }

    /**
     * 获得更新状态
     */
    public int getWokerStatue(VersionModel versionModel) {

        // rows1 must hold at least one entry; an empty list throws here.
        VersionModel.Rows1Bean rows1Bean = versionModel.getRows1().get(0);
        int statue = 0;
        // A String switch throws on null, so getIs_old_worker must be non-null. For example, "Y"
        // with is_examine 0 and examine_sums 0 gives 2; "Y" with is_examine 0 but examine_sums 3
        // gives 0.
        switch (rows1Bean.getIs_old_worker()) {
            case "Y":
                //没有认证过,旧用户升级
                if (rows1Bean.getIs_examine() == 0 && rows1Bean.getExamine_sums()==0) {
                    statue = 2;
                }
                //被驳回
                else if (2 == rows1Bean.getIs_examine()){
                    statue=3;
                }
                break;
            case "N":
                //认证未通过
                if (2 == rows1Bean.getIs_examine()) {
                    statue = 1;
                }
                break;
            default:
                break;
        }
        return statue;
    }


    /**
     * 展示弹框
     */
    public void showHint(int code) {
        // The codes 1, 2 and 3 are the values returned by getWokerStatue.
        switch (code) {
            case 1:
               completeInfo();
                break;
            case 2:
                completeInfoNoCancel();
                break;
            case 3:
                completeInfoNoPass();
                break;
            default:
                break;
        }
    }

    /**
     * 弹框一：补充工人信息
     */
    private void completeInfo() {
        // This is the only cancelable variant; back, outside taps and the cancel button all just
        // dismiss it.
        final MyAlertDialog myAlertDialog = new MyAlertDialog.Builder(mContext, R.style.MyDialogStyleBottom)
                .setContentView(R.layout.pop_complete_info)
                .setText(R.id.title,"认证未通过")
                .setFullWith()
                .setCancelable(true)
                .show();
        myAlertDialog.setClick(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,CompleteUserInfoLastAct.class);
                intent.putExtra("checkFlag", "Y");
                mContext.startActivity(intent);
                myAlertDialog.dismiss();
            }
        });
        myAlertDialog.setClick(R.id.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        });
    }
    /**
     * 弹框二：不可取消，跳到第一步页面
     */
    private void completeInfoNoCancel() {
        // Neither cancelable nor given a cancel handler, so leaving the dialog means going to the
        // first info-completion step.
        final MyAlertDialog myAlertDialog = new MyAlertDialog.Builder(mContext, R.style.MyDialogStyleBottom)
                .setContentView(R.layout.pop_complete_info_no_cancel)
                .setFullWith()
                .setCancelable(false)
                .show();

        myAlertDialog.setClick(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(mContext,CompleteUserInfoFirstAct.class);

                mContext.startActivity(intent);
                myAlertDialog.dismiss();
            }
        });


    }



    /**
     * 弹框三：被驳回
     */
    private void completeInfoNoPass() {
      // Opens the same screen as completeInfo, but without a cancel path.
      final  MyAlertDialog myAlertDialog = new MyAlertDialog.Builder(mContext, R.style.MyDialogStyleBottom)
                .setContentView(R.layout.pop_complete_info_no_pass)
                .setText(R.id.title,"认证未通过")
                .setFullWith()
                .setCancelable(false)
                .show();
        myAlertDialog.setClick(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,CompleteUserInfoLastAct.class);
                intent.putExtra("checkFlag", "Y");
                mContext.startActivity(intent);
                myAlertDialog.dismiss();
            }
        });

    }


}
