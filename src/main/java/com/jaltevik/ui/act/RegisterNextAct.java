/*
 * Second registration step: collects the user's name, region, detailed address, password, street,
 * recommended site, worker type, service ability and bank details, then writes them into the
 * request handed over by the previous screen and moves to RegisterLastAct. The region comes from a
 * three-wheel dialog built from JSON supplied by TxtUtil.getSSX. Confirming that dialog sets shen,
 * shi, qu and shengShiQu, which the street query and the site, worker-type and service-ability
 * screens read. Those three choices come back from other activities through onActivityResult.
 * Streets are fetched from the server for the confirmed region and picked in a one-wheel dialog.
 * The next button calls checkData, which must pass every check before register runs.
 */
package com.jaltevik.ui.act;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.google.gson.Gson;
import com.jaltevik.R;
import com.jaltevik.base.BaseActivity;
import com.jaltevik.city.AreaModel;
import com.jaltevik.model.StreetInfoModel;
import com.jaltevik.net.ApiImp;
import com.jaltevik.net.Params;
import com.jaltevik.net.ReqJson;
import com.jaltevik.util.DialogUtil;
import com.jaltevik.util.StringUtil;
import com.jaltevik.util.TxtUtil;
import com.jaltevik.view.OnItemSelectedListener;
import com.jaltevik.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册下一个页面，填写个人信息
 */

public class RegisterNextAct extends BaseActivity {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.title_left) TextView titleLeft;
    @BindView(R.id.title_right_toolbar) TextView titleRightToolbar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_phone) TextView mTvPhone;//接收短信的手机号
    @BindView(R.id.et_address) EditText mEtAddress;
    @BindView(R.id.et_pwd) EditText mEtPwd;
    @BindView(R.id.et_pwd_again) EditText mEtPwdAgain;
    @BindView(R.id.et_username)EditText mEtUserName;
    @BindView(R.id.et_bank_name)EditText mBankName;//银行名称
    @BindView(R.id.et_card_number)EditText mCordNumber;//卡号
    @BindView(R.id.rel_rec_site)RelativeLayout mRelativeLayout;//推荐网点布局
    @BindView(R.id.tv_site_name)TextView mTVSiteName;//推荐网点名称
    @BindView(R.id.tv_street_result)TextView mTVStreetResult;//选择街道结果
    @BindView(R.id.tv_woker_type_name)TextView mTVWokerTypeResult;//工人类型名称
    @BindView(R.id.tv_service_ability_name)TextView mTVServiceAbilityResult;//推荐服务能力名称

    private static final String TAG = "RegisterNextAct";
    /**
     * Registration request received from the previous step. initEvent reads the phone number from
     * it, and register fills in this step's fields and forwards it.
     */
    private ReqJson mReqJson;
    /**
     * Passed on unchanged to RegisterLastAct; it stays null when the incoming intent carries no
     * "params" extra.
     */
    private HashMap<String, Object> params;
    @BindView(R.id.tv_address_result) TextView mTvAddressResult;
    //选择省市区数据
    private Dialog placeDialog;
    private WheelView wv,wv_city,wv_province;
    /**
     * Last confirmed region as "province,city,county", empty until the first confirm. Each confirm
     * compares against it to decide what to clear, and setStreetInfo sends it as the query key.
     * Example: after picking A, B, C it holds "A,B,C".
     */
    private String shengShiQu = "";
    public static final int REQUEST_CODE_SITE = 1;//推荐网点请求码
    public static final int REQUEST_CODE_WOKER_TYPE = 2;//工人类型请求码
    public static final int REQUEST_CODE_SERVICE_ABILITY = 3;//服务能力请求码
    public static final int REQUEST_CODE_STREET = 4;//街道请求码
    /**
     * Stays 0 until a site is returned, and is reset to 0 when the city changes.
     */
    private int mSiteId;
    private String mSiteName;
    private String mWokerTypeName;
    private int mWokerTypeId;
    private String mServiceAbilityName;
    private String mServiceAbilityId;
    private String mServiceAbilityparentname;
    private String mServiceAbilityParentId;
    /**
     * Levels of the region tree behind the wheels. When a wheel moves, city_list and more_list are
     * replaced by references to the chosen province's or city's own lists.
     */
    List<AreaModel.ListBeanXX> province_list = new ArrayList<>();
    List<AreaModel.ListBeanXX.ListBeanX> city_list = new ArrayList<>();
    List<AreaModel.ListBeanXX.ListBeanX.ListBean> more_list = new ArrayList<>();
    /**
     * Names shown on the province, city and county wheels, rebuilt from the lists above and passed
     * to each ArrayWheelAdapter.
     */
    ArrayList<String> listproStr;
    ArrayList<String> listCityStr;
    ArrayList<String> listMoreStr;
    private String shen;
    private String shi;
    private String qu;
    /**
     * Wheel positions saved on confirm and restored each time the dialog opens, so a scroll that
     * was cancelled does not persist.
     */
    public int currentItemp=0;
    public int currentItemc=0;
    public int currentItem=0;

//************************选择所在街道*******************************************************
    private Dialog streetDialog;
    private WheelView wv_street;
    /**
     * Street wheel position saved on confirm and restored when the street dialog reopens.
     */
    public int currentItemS = 0;
    /**
     * Rows from the latest street query. mStreetList holds their names at the same indices, so one
     * wheel position yields both the name and the id.
     */
    private List<StreetInfoModel.RowsBean> mStreetDataList;
    private int mStreetId;
    /**
     * Shown as the street if confirm finds the name list empty; otherwise replaced by the chosen
     * name.
     */
    private String mStreetName = "暂无街道地址";
    private ArrayList<String> mStreetList = new ArrayList<>();


    @Override protected int getViewId() {
        return R.layout.activity_register_next;
    }

    @Override protected void initEvent() {
        mReqJson = (ReqJson) getIntent().getSerializableExtra("json");
        // The cast runs only when the key is present, so params can remain null.
        if(getIntent().getExtras().keySet().contains("params")) {
            params = (HashMap<String, Object>) getIntent().getSerializableExtra("params");
        }
        title.setText("上家服务");
        titleLeft.setText("返回");
        //返回键点击
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onBackPressed();
            }
        });
        // The phone number shown comes from the request built in the earlier step.
        mTvPhone.setText(mReqJson.getS_bind_tel());
    }

    /**
     * All six clickable views reach here through the binder. The address text is non-empty only
     * after a region has been confirmed. Site, service ability, worker type and street are blocked
     * until then, and isRegionEmpty shows a toast instead.
     */
    @OnClick({R.id.btn_next, R.id.rel_address, R.id.rel_street,
            R.id.rel_rec_site, R.id.rel_rec_woker_type, R.id.rel_rec_service_ability}) public void onClick(View view) {
        String address = mTvAddressResult.getText().toString();
        switch (view.getId()) {
            case R.id.rel_rec_site:
                if (!isRegionEmpty(address)){
                    goNextActivity(REQUEST_CODE_SITE);
                }
                break;
            case R.id.rel_rec_service_ability:
                if (!isRegionEmpty(address)) {
                    goServiceAbilityActivity(REQUEST_CODE_SERVICE_ABILITY);
                }
                break;
            case R.id.rel_rec_woker_type:
                if (!isRegionEmpty(address)) {
                    goNextActivity(REQUEST_CODE_WOKER_TYPE);
                }
                break;
            case R.id.rel_address:
                // The region JSON is parsed only on the first open. Later opens reshow the same
                // dialog, so the loaded lists and wheel state are kept.
                if (placeDialog == null ){
                    chooseCity(TxtUtil.getSSX(mContext));
                }else{
                    placeDialog.show();
                }
                break;
                case R.id.rel_street:
                if (!isRegionEmpty(address)) {
                    setStreetInfo();
                }
                break;
            case R.id.btn_next:
                checkData();
                break;
        }
    }

    //根据当前位置跳转到推荐网点界面
    private void goNextActivity(int requestCode) {
        // RecSiteAct serves both the site and the worker-type choice. The request code is sent as
        // an extra and also used as the startActivityForResult code, so onActivityResult can tell
        // which choice came back.
        Intent regionIntent = new Intent(RegisterNextAct.this, RecSiteAct.class);
        // shen and shi are set by confirming the region dialog, which also fills the address text
        // checked by isRegionEmpty. Example: province A and city B give "A,B".
        String cityName = shen +","+shi;
        regionIntent.putExtra("cityName", cityName);
        regionIntent.putExtra("json",mReqJson);
        regionIntent.putExtra("requestCode",requestCode);
        startActivityForResult(regionIntent,requestCode);
    }
    //根据当前位置跳转到服务能力界面
    private void goServiceAbilityActivity(int requestCode) {
        // Same extras as goNextActivity, but this opens the service-ability screen.
        Intent regionIntent = new Intent(RegisterNextAct.this, ServiceAbilityActivity.class);
        String cityName = shen +","+shi;
        regionIntent.putExtra("cityName", cityName);
        regionIntent.putExtra("json",mReqJson);
        regionIntent.putExtra("requestCode",requestCode);
        startActivityForResult(regionIntent,requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the earlier choices unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SITE:
                    // A missing extra gives id 0.
                    mSiteId = data.getIntExtra("siteId",0);
                    mSiteName = data.getStringExtra("siteName");
                    mTVSiteName.setText(mSiteName);
                    break;
                case REQUEST_CODE_WOKER_TYPE:
                    mWokerTypeId = data.getIntExtra("workerTypeId", 0);
                    mWokerTypeName = data.getStringExtra("workerTypeName");
                    mTVWokerTypeResult.setText(mWokerTypeName);
                    break;
                case REQUEST_CODE_SERVICE_ABILITY:
                    // Service-ability ids are strings, while the site and worker-type ids are
                    // ints; all four values are forwarded to register as they are.
                    mServiceAbilityId = data.getStringExtra("serviceAbilityChildId");
                    mServiceAbilityName = data.getStringExtra("serviceAbilityChildName");
                    mServiceAbilityParentId = data.getStringExtra("serviceAbilityGroupId");
                    mServiceAbilityparentname = data.getStringExtra("serviceAbilityGroupName");
                    mTVServiceAbilityResult.setText(mServiceAbilityName);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断是否未选择区域，未选择时提示
     */

    private boolean isRegionEmpty(String address) {
        // Returns true and shows a toast when no region text is set. Callers go ahead only on
        // false.
        boolean isEmpty = false;
        if (StringUtil.isEmpty(address)) {
            showToast("请选择所在区域");
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * 判断数据是否合法
     */
    private void checkData() {
        String name = mEtUserName.getText().toString();
        // matches needs the whole name to consist of one or more characters from U+4E00 to U+9FA5,
        // so a name containing a space, digit or Latin letter is rejected with this message.
        if (!name.matches("[\u4E00-\u9FA5]+")) {
            showToast("请输入你的中文名字");
            return;
        }
        if (StringUtil.isEmpty(name)) {
            showToast("请输入您的真实姓名");
            return;
        }
        String address = mTvAddressResult.getText().toString();
        if (StringUtil.isEmpty(address)) {
            showToast("请选择所在区域");
            return;
        }
        // The region is shown with spaces. Turning them into commas sends the same
        // "province,city,county" form as shengShiQu; for example "A B C" becomes "A,B,C".
        address =address.replace(" ",",");
        String detailAddress = mEtAddress.getText().toString();
        if (StringUtil.isEmpty(detailAddress)) {
            showToast("请输入您的详细地址");
            return;
        }
        String password = mEtPwd.getText().toString();
        if (StringUtil.isEmpty(password)) {
            showToast("请输入登录密码");
            return;
        }
        String pwdAgain = mEtPwdAgain.getText().toString();
        if (StringUtil.isEmpty(pwdAgain)) {
            showToast("请重复输入登录密码");
            return;
        }
        // Both fields must be non-empty and identical before the password is accepted.
        if (!password.equals(pwdAgain)) {
            showToast("两次密码不一致");
            return;
        }
        // A region change clears this text, so a new county forces a new street choice before next
        // succeeds.
        String street = mTVStreetResult.getText().toString();
        if (StringUtil.isEmpty(street)) {
            showToast("请选择街道信息");
            return;
        }
        String wokerType = mTVWokerTypeResult.getText().toString();
        if (StringUtil.isEmpty(wokerType)) {
            showToast("请选择工人类型");
            return;
        }
        String serviceAbility = mTVServiceAbilityResult.getText().toString();
        if (StringUtil.isEmpty(serviceAbility)) {
            showToast("请选择服务能力");
            return;
        }
        String bankName = mBankName.getText().toString();
        if (StringUtil.isEmpty(bankName)) {
            showToast("请输入开户工行");
            return;
        }
        String cardNumber = mCordNumber.getText().toString();
        if (StringUtil.isEmpty(cardNumber)) {
            showToast("请输入工行账户");
            return;
        }
        //上家服务信息已填写完毕
        register(name, password, address, detailAddress, mSiteName,mSiteId,street,mStreetId,wokerType,mWokerTypeId,mServiceAbilityName,mServiceAbilityId,mServiceAbilityparentname,mServiceAbilityParentId,bankName,cardNumber);
    }

    /**
     * 解析省市区数据并显示选择框
     */

    private void chooseCity(String ssx) {
        // Parses the region JSON tree into province_list. It seeds the city and county lists from
        // the first province and its first city so the three wheels start on matching entries,
        // which needs at least one province with at least one city.
        Gson gson = new Gson();
        AreaModel areaModel = gson.fromJson(ssx,AreaModel.class);
        List<AreaModel.ListBeanXX> area = areaModel.getList();
        province_list.clear();
        province_list.addAll(area);

        List<AreaModel.ListBeanXX.ListBeanX> city = province_list.get(0).getList();
        // addAll without a clear depends on this running only once, while placeDialog is still
        // null.
        city_list.addAll(city);

        List<AreaModel.ListBeanXX.ListBeanX.ListBean> more = city_list.get(0).getList();
        more_list.addAll(more);

        // The label lists must exist before showPlaceDialog, because the wheel adapters are built
        // from them.
        getProvinceItem();

        showPlaceDialog();
    }

    //填充注册信息并跳转到最后一步
    private void register(String name, String pwd, String address, String detailAddress, String siteName, int siteId, String street, int streetId, String wokerType, int wokerTypeId, String serviceAbility, String serviceAbilityId, String serviceAbilityParentName, String serviceAbilityParentId, String bankName, String cardNumber) {
        // Writes every field of this step into the shared request. It then passes the request and
        // params to RegisterLastAct and finishes, so Back from the next screen does not return
        // here.
        mReqJson.setProc("PROC_APP_S_USER_STEP3_ADD");
        mReqJson.setPassword(pwd);
        mReqJson.setS_region_tag(address);
        mReqJson.setS_user_name(name);
        mReqJson.setSs_org_id(siteId);
        mReqJson.setHas_rows("no");
        mReqJson.setS_address(detailAddress);
        mReqJson.setSs_org_name(siteName);
        mReqJson.setStreet_name(street);
        mReqJson.setStreet_id(streetId);
        mReqJson.setWorker_type_name(wokerType);
        mReqJson.setWorker_type_id(wokerTypeId);
        mReqJson.setService_ability_nameStr(serviceAbility);
        mReqJson.setService_ability_idStr(serviceAbilityId);
        mReqJson.setService_ability_parent_nameStr(serviceAbilityParentName);
        mReqJson.setService_ability_parent_idStr(serviceAbilityParentId);
        mReqJson.setS_bank_account(bankName);
        mReqJson.setS_user_account(cardNumber);

        Log.i(TAG, "street ="+street);
        Log.i(TAG, "streetId ="+streetId);
        Log.i(TAG, "wokerType ="+wokerType);
        Log.i(TAG, "wokerTypeId ="+wokerTypeId);
        Log.i(TAG, "serviceAbility ="+serviceAbility);
        Log.i(TAG, "serviceAbilityId ="+serviceAbilityId);

        Intent intent = new Intent(mContext, RegisterLastAct.class);
        intent.putExtra("json",mReqJson);
        intent.putExtra("params",params);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the dialog once: it inflates the picker layout, wires Cancel and Submit, and attaches
     * adapters and selection listeners to the province, city and county wheels. Every call then
     * restores the last confirmed positions and shows the dialog.
     */
    private void showPlaceDialog() {
        if (placeDialog==null){
            View view = LayoutInflater.from(this).inflate(R.layout.dia_picker_time, null);
            placeDialog = DialogUtil.getDialog(RegisterNextAct.this, view, Gravity.BOTTOM,false);
            //省
            wv_province = (WheelView) view.findViewById(R.id.wv_year);
            wv_city = (WheelView) view.findViewById(R.id.wv_month);
            wv = (WheelView) view.findViewById(R.id.wv_day);
            TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    placeDialog.dismiss();
                }
            });
            TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submit does nothing unless all three wheels report enabled; the selection
                    // listeners enable them after each change.
                    if(wv_province.isEnabled()&&wv_city.isEnabled()&&wv.isEnabled()){
                        currentItemp = wv_province.getCurrentItem();
                        currentItemc = wv_city.getCurrentItem();
                        currentItem = wv.getCurrentItem();
                        String text = "";
                        if (province_list.size() > 0) text += province_list.get(wv_province.getCurrentItem()).getName();
                        if (city_list.size() > 0) text += " "+city_list.get(wv_city.getCurrentItem()).getName();
                        if (more_list.size() > 0) text += " "+more_list.get(wv.getCurrentItem()).getName();
                        // Each name is taken only when its list is non-empty; an empty city or
                        // county list gives an empty name.
                        if (province_list.size() > 0) shen = province_list.get(wv_province.getCurrentItem()).getName();
                        if (city_list.size() > 0) shi = city_list.get(wv_city.getCurrentItem()).getName(); else shi = "";
                        if (more_list.size() > 0) qu =more_list.get(wv.getCurrentItem()).getName(); else qu = "";
                        placeDialog.dismiss();
                        // Street, site, worker type and service ability were picked for the old
                        // region: a new county clears the street, a new city all four. The site is
                        // not checked on next, so its id and name are cleared too.
                        if (!shengShiQu.equals(shen +","+shi+","+qu)) mTVStreetResult.setText("");
                        // Example: with "A,B,C" stored, confirming A,B,D fails the equality check,
                        // so the street is cleared, but it keeps the "A,B," prefix, so the site,
                        // worker type and service ability stay. Confirming A,E,F fails both checks
                        // and clears all of them.
                        if (!shengShiQu.startsWith(shen +","+shi+",")) {
                            mSiteId = 0;
                            mSiteName = null;
                            mTVSiteName.setText("");
                            mTVWokerTypeResult.setText("");
                            mTVServiceAbilityResult.setText("");
                        }
                        shengShiQu = shen +","+shi+","+qu;
                        // The region is displayed with spaces; checkData turns them back into
                        // commas.
                        mTvAddressResult.setText(shen +" "+shi+" "+qu);
                    }
                }
            });

            wv_province.setAdapter(new ArrayWheelAdapter(listproStr));
            wv_province.setCyclic(false);
            wv_province.setHide(true);
            wv_province.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(int index) {
                    // The label lists are cleared in place first, because getCityMore only
                    // appends.
                    listCityStr.clear();
                    listMoreStr.clear();
                    // city_list now refers to the chosen province's own list. more_list becomes
                    // its first city's counties, or empty when that province has no cities.
                    city_list = province_list.get(index).getList();
                    if (city_list != null && city_list.size() > 0) {
                        more_list = city_list.get(0).getList();
                    } else {
                        more_list = new ArrayList<>();
                    }
                    getCityMore();
                    wv_city.setAdapter(new ArrayWheelAdapter(listCityStr));
                    wv.setAdapter(new ArrayWheelAdapter(listMoreStr));

                    // The city and county wheels restart at their first entry, matching the first
                    // city whose counties were just loaded.
                    wv_city.setCurrentItem(0);
                    wv.setCurrentItem(0);
                    wv_province.setEnabled(true);
                }
            });
            wv_city.setAdapter(new ArrayWheelAdapter(listCityStr));
            wv_city.setCyclic(false);
            wv_city.setHide(true);
            wv_city.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(int index) {
                    // The chosen city's counties replace more_list, and getMore rebuilds only the
                    // county labels.
                    more_list = city_list.get(index).getList();
                    getMore();
                    wv_city.setEnabled(true);
                    wv_province.setEnabled(true);
                    wv.setAdapter(new ArrayWheelAdapter(listMoreStr));
                    wv.setCurrentItem(0);
                }
            });
            wv.setAdapter(new ArrayWheelAdapter(listMoreStr));
            wv.setCyclic(false);
            wv.setHide(true);
            wv.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(int index) {
                    wv.setEnabled(true);
                    wv_city.setEnabled(true);
                }
            });
            wv_province.setWv(wv_city);
            wv_city.setWv(wv_province);
        }
        wv_province.setCurrentItem(currentItemp);
        wv_city.setCurrentItem(currentItemc);
        wv.setCurrentItem(currentItem);
        placeDialog.show();

    }
    /*生成省、市、区的名称列表*/
    public void getProvinceItem() {
        listproStr = new ArrayList<>();
        listCityStr = new ArrayList<>();
        listMoreStr = new ArrayList<>();
        //显示出所有的省份
        for (int i = 0; i < province_list.size(); i++) {
            listproStr.add(province_list.get(i).getName());
        }
        //显示出对应的县级单位
        for (int i = 0; i < city_list.size(); i++) {
            if (city_list.get(i).getName() != null) {
                listCityStr.add(city_list.get(i).getName());
            }
        }
        //显示出对应的县级单位对应的镇级单位
        for (int i = 0; i < more_list.size(); i++) {
            listMoreStr.add(more_list.get(i).getName());
        }
    }
    /**
     * Appends to the existing label lists without clearing them, so the caller must clear them
     * first, as the province listener does.
     */
    public void getCityMore() {
        //显示出对应的县级单位
        for (int i = 0; i < city_list.size(); i++) {
            if (city_list.get(i).getName() != null) {
                listCityStr.add(city_list.get(i).getName());
            }
        }
        //显示出对应的县级单位对应的镇级单位
        for (int i = 0; i < more_list.size(); i++) {
            listMoreStr.add(more_list.get(i).getName());
        }
    }

    public void getMore() {
        // Only the county labels are rebuilt; province and city labels are kept.
        listMoreStr.clear();
        //显示出对应的县级单位对应的镇级单位
        for (int i = 0; i < more_list.size(); i++) {
            listMoreStr.add(more_list.get(i).getName());
        }
    }

    /**
     * 展示选择街道界面
     */
    private void showStreetDialog() {
        // Built once. The wheel adapter is given mStreetList, which setStreetInfo refills before
        // every show.
        if (streetDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dia_picker_street, null);
            streetDialog = DialogUtil.getDialog(RegisterNextAct.this, view, Gravity.BOTTOM,false);
            wv_street = (WheelView) view.findViewById(R.id.wv_street);
            TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    streetDialog.dismiss();
                }
            });
            TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (wv_street.isEnabled()) {
                        currentItemS = wv_street.getCurrentItem();
                        if (mStreetList.size() > 0) {
                            mStreetName = mStreetList.get(wv_street.getCurrentItem());
                            // The same wheel index reads the id from mStreetDataList, since both
                            // lists were filled in the same order.
                            mStreetId = mStreetDataList.get(wv_street.getCurrentItem()).getStreet_id();
                        }
                        mTVStreetResult.setText(mStreetName);
                        streetDialog.dismiss();
                        // The names are dropped after confirm; the next street click queries the
                        // server again and refills them.
                        mStreetList.clear();
                    }
                }
            });

            wv_street.setAdapter(new ArrayWheelAdapter(mStreetList));
            wv_street.setCyclic(false);
            wv_street.setHide(true);
        }
        wv_street.setCurrentItem(currentItemS);
        streetDialog.show();
    }
    //根据当前省市区查询街道信息
    private void setStreetInfo() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_WORKER_STREET_LOAD");
        reqJson.setShengShiQuStr(shengShiQu.trim());

        mSubscription = ApiImp.get().getStreetInfo(Params.getNetWorkParams(reqJson)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StreetInfoModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(StreetInfoModel streetInfoModel) {
                if (streetInfoModel.getResult().getOut_Flag() == 0){
                    mStreetDataList = new ArrayList<>();
                    mStreetDataList = streetInfoModel.getRows();
                    if (mStreetDataList.size()>0){
                        // 街道名称列表需与本次返回的数据一一对应
                        mStreetList.clear();
                        for (int i=0;i<mStreetDataList.size();i++) {
                            mStreetList.add(mStreetDataList.get(i).getStreet_name());
                        }
                        showStreetDialog();
                    }
                }
            }
        });
    }
}
