/*
 * Final registration step: it collects an ID card number and four photos, uploads each photo, then
 * submits registration using the ReqJson and params passed in through the intent. Tapping an image
 * slot stores the slot in photoState, checks the storage and camera permissions and sets up the
 * photo picker. onActivityResult puts the picked path into that slot and clears its uploaded name.
 * Next runs checkData, then checkUpload, which uploads one missing photo at a time. Each upload's
 * onNext stores the returned file name and calls checkUpload again, until register sends the
 * signed request.
 */
package com.jaltevik.ui.act;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.Base;
import com.jaltevik.model.UpLoadModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.IdCheckUtil;
import com.jaltevik.util.MD5Utils;
import com.jaltevik.util.StringUtil;
import com.jaltevik.util.TLog;
import com.jaltevik.util.TimeUtil;
import com.umeng.analytics.MobclickAgent;
import com.wq.photo.util.BitmapUtils;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册操作的最后一步
 */
public class RegisterLastAct extends BaseActivity {

    /**
     * Not private, because RegisterLastAct$$ViewBinder assigns these fields directly during bind.
     */
    @BindView(R.id.title_left) TextView titleLeft;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.photo_hint) TextView photoHint;
    @BindView(R.id.title_right_toolbar) TextView titleRightToolbar;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.img_add_one) ImageView mImgAddOne;
    @BindView(R.id.img_add_two) ImageView mImgAddTwo;
    @BindView(R.id.img_add_three) ImageView mImgAddThree;
    @BindView(R.id.img_add_four) ImageView mImgAddFour;
    @BindView(R.id.edit_card) EditText mEditCard;
    /**
     * Request map from the previous screen; register adds timestamp, code and json to it before
     * sending.
     */
    private HashMap<String, Object> params;
    private ReqJson mReqJson;
    /**
     * Local paths of the picked photos for slots 1 to 4, null until a photo is chosen.
     */
    private String imgOne;
    private String imgTwo;
    private String imgThree;
    private String imgFour;
    /**
     * File names returned by the upload call for slots 1 to 4. Null means that slot still has to
     * be uploaded.
     */
    private String uploadOne;
    private String uploadTwo;
    private String uploadThree;
    private String uploadFour;
    /**
     * Slot (1 to 4) that the next picker result is stored into; it is set before the permission
     * check so it survives the permission dialog.
     */
    private int photoState = 0;
    /**
     * Request code that links requestPermissions in checkPermission to onRequestPermissionsResult.
     */
    private static final int PERMISSON_STORGE = 2424;

    @Override
    protected int getViewId() {
        return R.layout.activity_register_last;
    }


    @Override
    protected void initEvent() {
        // Both extras come from the starting intent; register later fills mReqJson and sends
        // params.
        mReqJson = (ReqJson) getIntent().getSerializableExtra("json");
        params = (HashMap) getIntent().getSerializableExtra("params");

        title.setText("上家服务");
        titleLeft.setText("返回");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Underlines the hint text, which opens WokerPhotoHintAct when tapped.
        photoHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * Image slot ids map to slot numbers 1 to 4, which addImg, onActivityResult and the upload
     * code all use.
     */
    @OnClick({R.id.btn_next, R.id.img_add_one, R.id.img_add_two, R.id.img_add_three, R.id.img_add_four, R.id.photo_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                checkData();
                break;
            case R.id.img_add_one:
                addImg(1);
                break;
            case R.id.img_add_two:
                addImg(2);
                break;
            case R.id.img_add_three:
                addImg(3);
                break;
            case R.id.img_add_four:
                addImg(4);
                break;
            case R.id.photo_hint:
                Intent intent = new Intent(mContext, WokerPhotoHintAct.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * The checks run in a fixed order and only the first failure is reported. For example, a valid
     * number with no back-side photo shows the back-side toast even if the later photos are also
     * missing.
     */
    private void checkData() {
        String idCard = mEditCard.getText().toString();
        if (StringUtil.isEmpty(idCard)) {
            showToast("请输入身份证号码");
            return;
        } else if (!IdCheckUtil.IDCardValidate(idCard)) {
            showToast("请输入正确的身份证号码");
            return;
        } else if (StringUtil.isEmpty(imgOne)) {
            showToast("请选择身份证人像面");
            return;
        } else if (StringUtil.isEmpty(imgTwo)) {
            showToast("请选择身份证国徽面");
            return;
        } else if (StringUtil.isEmpty(imgThree)) {
            showToast("请选择手持身份证照");
            return;
        } else if (StringUtil.isEmpty(imgFour)) {
            showToast("请选择工人登记照");
            return;
        } else {
            // The number and all four photo paths are present here, so checkUpload can go on to
            // upload and register.
            checkUpload();
        }
    }

    /**
     * 上传身份证图片
     */
    private void uploadImg(final int state) {
        // Uploads the photo of one slot, compressing the local file first. The slot number is
        // captured so onNext can store the returned name in the matching upload field.
        showProgressDialog("上传身份证图片");
        File file = null;
        switch (state) {
            case 1:
                file = new File(BitmapUtils.INSTANCE.compress(imgOne));
                break;
            case 2:
                file = new File(BitmapUtils.INSTANCE.compress(imgTwo));
                break;
            case 3:
                file = new File(BitmapUtils.INSTANCE.compress(imgThree));
                break;
            case 4:
                file = new File(BitmapUtils.INSTANCE.compress(imgFour));
                break;
            // checkUpload only passes 1 to 4; any other value falls back to slot 1.
            default:
                file = new File(BitmapUtils.INSTANCE.compress(imgOne));
                break;
        }
        // Sends the compressed file as a multipart form part named idcard, with the file name
        // image.png.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("idcard", "image.png", requestBody);

        mSubscription = ApiImp.get()
                .uploadCardImg(photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The chain stops here. Names already uploaded are kept, so pressing next
                        // again resumes at the first slot that is still missing.
                        dissmisProgressDialog();
                        showToast("网络不给力");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UpLoadModel model) {
                        // Dismissed here, not in onCompleted, which runs after checkUpload below
                        // has shown the dialog of the next request.
                        dissmisProgressDialog();
                        TLog.i(model + "");
                        // Storing the name marks this slot as done, so the checkUpload call below
                        // moves on to the next slot.
                        switch (state) {
                            case 1:
                                uploadOne = model.getFilename();
                                break;
                            case 2:
                                uploadTwo = model.getFilename();
                                break;
                            case 3:
                                uploadThree = model.getFilename();
                                break;
                            case 4:
                                uploadFour = model.getFilename();
                                break;

                        }
                        // Continues the sequence. For example, after slot 2 finishes, checkUpload
                        // finds slot 3 still missing and starts its upload.
                        checkUpload();
                    }
                });

    }

    /**
     * Picks the lowest-numbered slot that has a photo but no uploaded name, so at most one upload
     * is in flight. register runs only when no such slot is left.
     */
    private void checkUpload() {
        if (imgOne != null && uploadOne == null) {
            uploadImg(1);
        } else if (imgTwo != null && uploadTwo == null) {
            uploadImg(2);
        } else if (imgThree != null && uploadThree == null) {
            uploadImg(3);
        } else if (imgFour != null && uploadFour == null) {
            uploadImg(4);
        } else {
            register();
        }
    }

    private void register() {
        TLog.i("注册");
        showProgressDialog("注册中");
        // Fills the request object with the procedure name, the card number and the uploaded file
        // names before it is serialized.
        mReqJson.setProc("PROC_APP_S_USER_STEP3_ADD");
        mReqJson.setS_idcard_no(mEditCard.getText().toString());
        if (!StringUtil.isEmpty(uploadOne)) mReqJson.setS_idcard_a(uploadOne);
        if (!StringUtil.isEmpty(uploadTwo)) mReqJson.setS_idcard_b(uploadTwo);
        if (!StringUtil.isEmpty(uploadThree)) mReqJson.setWorker_idcard_pic(uploadThree);
        if (!StringUtil.isEmpty(uploadFour)) mReqJson.setWorker_register_pic(uploadFour);

        // json is produced only after all setters above have run, because the signature is built
        // from exactly this string.
        String tsp = TimeUtil.getCurrentTime();
        String json = new Gson().toJson(mReqJson);
        // code is the MD5 of the timestamp, a fixed string and the json, and it is sent together
        // with the same timestamp and json.
        String code = tsp + "YOUR_SIGN_KEY" + json;
        code = MD5Utils.md5Password(code);

        // put replaces the values from any earlier attempt, so a repeated register sends a fresh
        // timestamp and signature.
        params.put("timestamp", tsp);
        params.put("code", code);
        params.put("json", json);


        // The filled params go out through ApiImp's login call; the result is handled on the main
        // thread.
        mSubscription = ApiImp.get()
                .login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {
                        dissmisProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissmisProgressDialog();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onNext(Base model) {
                        dissmisProgressDialog();
                        // Records an analytics event with the type map and a value of 1 for each
                        // response received.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("type", "注册");
                        MobclickAgent.onEventValue(mContext, "1", map, 1);

                        // An Out_Flag of 0 ends the screen with a success toast; any other value
                        // shows the message returned in Out_nszRtn.
                        int flag = model.getResult().getOut_Flag();
                        if (flag == 0) {
                            showToast("注册成功");
                            finish();
                        } else {
                            showToast(model.getResult().getOut_nszRtn());
                        }
                    }
                });
    }

    /**
     * 照片选择初始化
     */
    public void selectPhoto() {
        // Configures the picker for one photo at a time (maxPickSize 1), with the camera allowed
        // and cropping turned off.
        int chose_mode = PickConfig.MODE_MULTIP_PICK;
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        new PickConfig.Builder((Activity) mContext)
                .isneedcrop(false)
                .actionBarcolor(Color.parseColor("#ff9900"))
                .statusBarcolor(Color.parseColor("#ff9900"))
                .isneedcamera(true)
                .isSqureCrop(true)
                .setUropOptions(options)
                .maxPickSize(1)
                .spanCount(3)
                .pickMode(chose_mode)
                .build();
    }

    //添加身份证照片
    private void addImg(int state) {
        // The slot must be stored first, because the picked path arrives later in
        // onActivityResult, which reads photoState.
        photoState = state;
        checkPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 10607 are used; the picked paths come in the
        // data extra, and the first one goes into the current slot.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            switch (photoState) {
                case 1:
                    imgOne = paths.get(0);
                    // Clearing the upload name makes checkUpload send the new photo. For example,
                    // replacing slot 1 after a failed register uploads only slot 1 again.
                    uploadOne = null;
                    // Shows the picked photo in the slot as a center-cropped preview.
                    Glide.with(mContext).
                            load(imgOne).
                            centerCrop().
                            into(mImgAddOne);
                    break;
                case 2:
                    imgTwo = paths.get(0);
                    uploadTwo = null;
                    Glide.with(mContext).
                            load(imgTwo).
                            centerCrop().
                            into(mImgAddTwo);
                    break;
                case 3:
                    imgThree = paths.get(0);
                    uploadThree = null;
                    Glide.with(mContext).
                            load(imgThree).
                            centerCrop().
                            into(mImgAddThree);
                    break;
                case 4:
                    imgFour = paths.get(0);
                    uploadFour = null;
                    Glide.with(mContext).
                            load(imgFour).
                            centerCrop().
                            into(mImgAddFour);
                    break;
            }

        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkPermission() {
        // The picker opens right away only when both read storage and camera are already granted;
        // otherwise both are requested together.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            selectPhoto();
        } else {
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                    PERMISSON_STORGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, selectPhoto runs with the photoState set before the request; a denial only
        // shows a toast.
        if (requestCode == PERMISSON_STORGE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhoto();
            } else {
                showToast("权限被禁止");
            }
        }

    }
}
