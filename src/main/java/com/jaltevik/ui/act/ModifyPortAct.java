/*
 * A screen whose confirm button logs two fixed server addresses and opens MainActivity.
 */
package com.jaltevik.ui.act;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevik.MainActivity;
import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;

public class ModifyPortAct extends BaseActivity {


    @BindView(R.id.modify_et)
    EditText modifyEt;


    @Override
    protected int getViewId() {
        return R.layout.act_modify_port;
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.confirm)
    public void confirm(View view) {


        Log.i("===========", "confirm: http://www.server.example:8080/");
        Log.i("===========", "confirm: http://www.server.example:8080/upload/workimg/");
        // No flags are set, so this screen stays on the back stack beneath MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


}
