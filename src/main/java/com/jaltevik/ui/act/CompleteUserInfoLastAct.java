/*
 * Activity where a user enters an ID card number and picks four required photos, then submits them
 * either to finish completing their profile or to update their photos. Tapping a slot stores its
 * number (1 to 4) in photoState, checks storage and camera permissions and opens the picker; the
 * chosen path comes back in onActivityResult and is stored in that slot's img field. The next
 * button validates the number and all four photos, then checkUpload and uploadImg upload pending
 * photos one at a time, each success calling checkUpload again. When every slot has a server
 * filename, register sends the request and closes the screen if the server reports success.
 */
package com.jaltevik.ui.act;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.model.Base;
import com.jaltevik.model.UpLoadModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.IdCheckUtil;
import com.jaltevik.util.LoginUtil;
import com.jaltevik.util.StringUtil;
import com.jaltevik.util.TLog;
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

public class CompleteUserInfoLastAct extends BaseActivity {

    /**
     * Request code for the permission dialog, matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSON_STORGE = 2424;
    private HashMap<String, Object> params;
    private final static String TAG = "UserInfo_TAG";
    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.photo_hint)
    TextView photoHint;
    @BindView(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_add_one)
    ImageView mImgAddOne;
    @BindView(R.id.img_add_two)
    ImageView mImgAddTwo;
    @BindView(R.id.img_add_three)
    ImageView mImgAddThree;
    @BindView(R.id.img_add_four)
    ImageView mImgAddFour;
    @BindView(R.id.edit_card)
    EditText mEditCard;
    /**
     * Slot (1 to 4) that the next picker result fills; 0 until a slot is tapped, and then
     * onActivityResult ignores the result.
     */
    private int photoState = 0;
    /**
     * Local file paths of the chosen photos, one per slot; null until a photo is picked.
     */
    private String imgOne;
    private String imgTwo;
    private String imgThree;
    private String imgFour;
    /**
     * Server filenames returned by the upload of each slot; null means that slot's photo still has
     * to be uploaded.
     */
    private String uploadOne;
    private String uploadTwo;
    private String uploadThree;
    private String uploadFour;
    private ReqJson mReqJson;


    @Override
    protected int getViewId() {
        return R.layout.activity_register_last;
    }


    @Override
    protected void initEvent() {
        params = new HashMap<>();
        title.setText("上家服务");
        titleLeft.setText("返回");

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        photoHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * One handler serves all six views; each photo slot id is mapped to the same number 1 to 4
     * that addImg, onActivityResult and uploadImg use.
     */
    @OnClick({R.id.img_add_one, R.id.img_add_two, R.id.img_add_three, R.id.img_add_four, R.id.btn_next, R.id.photo_hint})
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
                //拍摄示例
                Intent intent = new Intent(mContext, WokerPhotoHintAct.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so an empty number with all
     * four photos chosen shows only the number prompt. Uploading starts only after the number
     * passes IdCheckUtil and all four paths are set.
     */
    private void checkData() {
        String idCard = mEditCard.getText().toString();
        if (StringUtil.isEmpty(idCard)) {
            showToast("请输入身份证号码");
            return;
        }

        if (!IdCheckUtil.IDCardValidate(idCard)) {
            showToast("请输入正确的身份证号码");
            return;
        }

        if (StringUtil.isEmpty(imgOne)) {
            showToast("请选择身份证人像面");
            return;
        }
        if (StringUtil.isEmpty(imgTwo)) {
            showToast("请选择身份证国徽面");
            return;
        }
        if (StringUtil.isEmpty(imgThree)) {
            showToast("请选择手持身份证照");
            return;
        }
        if (StringUtil.isEmpty(imgFour)) {
            showToast("请选择工人登记照");
            return;
        }
        checkUpload();

    }

    /**
     * Compresses the slot's photo and sends it as the multipart part "idcard", always named
     * image.png with type image/png, whichever slot it is.
     */
    private void uploadImg(final int state) {
        showProgressDialog("上传身份证图片");
        File file;
        switch (state) {
            case 1:
                // BitmapUtils.compress gives back a path string, which is wrapped in a File for
                // the request body.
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
            default:
                file = new File(BitmapUtils.INSTANCE.compress(imgOne));
                break;
        }
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("idcard", "image.png", photoRequestBody);
        // The upload runs on the io scheduler and its callbacks on the main thread, so the fields
        // and views can be touched in them.
        mSubscription = ApiImp.get().uploadCardImg(photo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    // On failure the chain stops here with a message; filenames already stored
                    // are kept, so pressing next again resumes with the first slot still missing.
                    @Override
                    public void onError(Throwable e) {
                        dissmisProgressDialog();
                        showToast("网络不给力");
                        e.printStackTrace();
                    }

                    @Override   //onCompleted之前执行
                    public void onNext(UpLoadModel model) {
                        // Dismissed here, not in onCompleted, which runs after checkUpload below
                        // has shown the dialog of the next request.
                        dissmisProgressDialog();
                        TLog.i(model + "");
                        // state is captured as a final parameter so the callback knows which
                        // slot's filename the response belongs to.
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
                        // Continues the chain: with all four slots pending, slot 1 is uploaded,
                        // this call then picks slot 2, and so on until the fourth success reaches
                        // register.
                        checkUpload();
                    }
                });
    }

    /**
     * Picks the first slot that has a local photo but no server filename. When none is left,
     * submits. After a full run, pressing next again goes straight to register, unless a photo
     * was chosen again.
     */
    private void checkUpload() {
        // Each condition needs a local path, which checkData guarantees for all four slots before
        // the first call.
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

    /**
     * Builds the request from the entered number, the user id and the uploaded filenames, then
     * submits it.
     */
    private void register() {

        TLog.i("注册");
        showProgressDialog("提交信息中");

        // Without a "checkFlag" extra, the ReqJson passed in as the "json" extra is continued as
        // the profile completion step; with it, a new request is built for a photo update.
        if (!(getIntent().getExtras().containsKey("checkFlag"))) {
            Log.i("Complete", "完善信息操作");
            mReqJson = new ReqJson();
            mReqJson = (ReqJson) getIntent().getSerializableExtra("json");
            mReqJson.setProc("PROC_APP_S_USER_STEP3_UPDATE");
        } else {
            Log.i("Complete", "图片更新操作");
            mReqJson = new ReqJson();
            mReqJson.setProc("PROC_APP_PHOTO_UPDATE");
        }
        // These fields are set the same way in both modes.
        mReqJson.setS_idcard_no(mEditCard.getText().toString());
        mReqJson.setHas_rows("no");
        mReqJson.setUser_id(LoginUtil.getUserId(mContext));
        // Filenames are added only when present; after a full checkUpload run all four are set.
        if (!StringUtil.isEmpty(uploadOne)) {
            mReqJson.setS_idcard_a(uploadOne);
        }
        if (!StringUtil.isEmpty(uploadTwo)) {
            mReqJson.setS_idcard_b(uploadTwo);
        }
        if (!StringUtil.isEmpty(uploadThree)) {
            mReqJson.setWorker_idcard_pic(uploadThree);
        }
        if (!StringUtil.isEmpty(uploadFour)) {
            mReqJson.setWorker_register_pic(uploadFour);
        }

        // Sent through ApiImp.login with the request turned into network parameters by
        // Params.getNetWorkParams.
        mSubscription = ApiImp.get().login(Params.getNetWorkParams(mReqJson)).subscribeOn(Schedulers.io())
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

                    @Override   //onCompleted之前执行
                    public void onNext(Base model) {
                        dissmisProgressDialog();
                        //友盟自定义事件
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "完善信息");
                        // The analytics event is reported before the result flag is read, so it is
                        // sent whether or not the server accepts the data.
                        MobclickAgent.onEventValue(mContext, "7", map, 7);
                        int flag = model.getResult().getOut_Flag();
                        // Out_Flag 0 closes the screen; any other value shows the server's message
                        // and keeps the screen open for another try.
                        if (flag == 0) {
                            showToast("完善信息提交成功");
                            finish();
                        } else {
                            showToast(model.getResult().getOut_nszRtn());
                        }
                    }
                });
    }

    /**
     * Configures the photo picker for a single image with the camera offered and cropping off; the
     * UCrop options ask for JPEG at quality 90.
     */
    public void selectPhoto() {
        int chose_mode = PickConfig.MODE_MULTIP_PICK;
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);  //压缩质量
        new PickConfig.Builder((Activity) mContext)
                .isneedcrop(false)//是否需要裁剪。
                .actionBarcolor(Color.parseColor("#ff9900"))//actionbar颜色
                .statusBarcolor(Color.parseColor("#ff9900"))//statusbar颜色
                .isneedcamera(true)//是否需要展示相机
                .isSqureCrop(true)
                .setUropOptions(options)//设置Ucrop 的参数
                .maxPickSize(1)
                .spanCount(3)
                .pickMode(chose_mode)
                .build();
    }

    /**
     * The slot is recorded before the permission check because the picker result does not say
     * which slot it is for, and the picker may open only after a permission dialog.
     */
    private void addImg(int state) {
        this.photoState = state;
        checkPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with RESULT_OK and request code 10607 is taken; a cancelled pick leaves
        // the slot's path and filename unchanged.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            switch (photoState) {
                case 1:
                    // Only the first path is used, matching maxPickSize(1). Choosing a new photo
                    // clears the slot's upload filename, so next uploads it again.
                    imgOne = paths.get(0);
                    uploadOne = null;
                    // Glide loads the picked file into the slot's image view, center-cropped as a
                    // preview.
                    Glide.with(mContext).load(imgOne).centerCrop().into(mImgAddOne);
                    break;
                case 2:
                    imgTwo = paths.get(0);
                    uploadTwo = null;
                    Glide.with(mContext).load(imgTwo).centerCrop().into(mImgAddTwo);
                    break;
                case 3:
                    imgThree = paths.get(0);
                    uploadThree = null;
                    Glide.with(mContext).load(imgThree).centerCrop().into(mImgAddThree);
                    break;
                case 4:
                    imgFour = paths.get(0);
                    uploadFour = null;
                    Glide.with(mContext).load(imgFour).centerCrop().into(mImgAddFour);
                    break;
            }

        }
    }


    //23之后动态权限
    @TargetApi(16)
    private void checkPermission() {
        // Both permissions are needed; if either is missing, both are requested and the picker
        // opens only from the permission callback.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
            selectPhoto();
        } else {
            // The request is asynchronous; the answer arrives in onRequestPermissionsResult with
            // PERMISSON_STORGE.
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSON_STORGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSON_STORGE:
                // An empty result array, as when the dialog is interrupted, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // photoState still holds the slot tapped before the dialog, so the picked
                    // photo fills that slot.
                    selectPhoto();
                } else {
                    showToast("权限被禁止");
                }
                break;
        }
    }
}
