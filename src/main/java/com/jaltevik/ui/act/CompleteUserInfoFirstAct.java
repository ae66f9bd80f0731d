/*
 * Collects a user's name, region, street, site, worker type, service ability, password and
 * optional bank details, checks them, and hands them to CompleteUserInfoLastAct in a ReqJson. The
 * region comes from a three-wheel province/city/district dialog built from area JSON. Confirming
 * it sets shen, shi, qu and shengShiQu and clears picks made for the old region. Streets are
 * fetched from the network for shengShiQu and picked in a second wheel dialog. Site, worker type
 * and ability return from child activities through onActivityResult. A region must be confirmed
 * before any of these four can be opened.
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
import com.jaltevik.util.LoginUtil;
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

public class CompleteUserInfoFirstAct extends BaseActivity {


    /**
     * Log tag for the field values printed in register.
     */
    private static final String TAG = "RegisterNextAct";
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address_result)
    TextView mTvAddressResult;
    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_again)
    EditText mEtPwdAgain;
    @BindView(R.id.et_username)
    EditText mEtUserName;
    @BindView(R.id.et_bank_name)
    EditText mBankName;
    @BindView(R.id.et_card_number)
    EditText mCordNumber;
    @BindView(R.id.rel_rec_site)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_site_name)
    TextView mTVSiteName;
    @BindView(R.id.tv_street_result)
    TextView mTVStreetResult;
    @BindView(R.id.tv_woker_type_name)
    TextView mTVWokerTypeResult;
    @BindView(R.id.tv_service_ability_name)
    TextView mTVServiceAbilityResult;
    /**
     * placeDialog is built on the first region tap and reused after that; streetDialog is built on
     * the first successful street load.
     */
    private Dialog placeDialog;
    private Dialog streetDialog;
    /**
     * Province (shen), city (shi) and district (qu) names, set only when the region dialog is
     * confirmed.
     */
    private String qu;
    private String shi;
    private String shen;
    /**
     * Comma-joined shen,shi,qu of the last confirmed region. It is sent as the street query and
     * compared on each confirm to decide which picks the new region invalidates.
     */
    private String shengShiQu = "";

    private WheelView wv_province;
    private WheelView wv_city;
    private WheelView wv;
    /**
     * Wheel indexes saved on region confirm; showPlaceDialog applies them when it runs.
     */
    public int currentItemp = 0;
    public int currentItemc = 0;
    public int currentItem = 0;
    /**
     * Name lists displayed by the three wheels. After getProvinceItem creates them, the wheel
     * adapters are built over these same objects, so later updates clear and refill them in place.
     */
    ArrayList<String> listproStr;
    ArrayList<String> listCityStr;
    ArrayList<String> listMoreStr;
    /**
     * Model lists behind the wheels: all provinces, plus the cities and districts of the current
     * selection. Confirm reads a name from each list at its wheel's index.
     */
    List<AreaModel.ListBeanXX> province_list = new ArrayList<>();
    List<AreaModel.ListBeanXX.ListBeanX> city_list = new ArrayList<>();
    List<AreaModel.ListBeanXX.ListBeanX.ListBean> more_list = new ArrayList<>();

    /**
     * Built in register and passed to the last step; the child-activity launchers also pass
     * whatever value it holds at that time.
     */
    private ReqJson mReqJson;
    private HashMap<String, Object> params;

    // 网络请求处理后返回的数据
    private List<StreetInfoModel.RowsBean> mStreetDataList;

    /**
     * Street wheel and its index from the last street confirm.
     */
    private WheelView wv_street;
    public int currentItemS = 0;
    /**
     * Name and id of the confirmed street; both keep their old values if confirm runs while
     * mStreetList is empty.
     */
    private String mStreetName = "暂无街道地址";
    private int mStreetId;
    /**
     * Names displayed by the street wheel, filled from mStreetDataList in the same order, so index
     * i names row i.
     */
    private ArrayList<String> mStreetList = new ArrayList<>();
    //向网络发送的参数
    private int mSiteId;
    /**
     * Values returned by the child activities and passed to register. The site is also reset when
     * a new city is confirmed.
     */
    private String mSiteName;
    private int mWokerTypeId;
    private String mWokerTypeName;
    private String mServiceAbilityId;
    private String mServiceAbilityName;
    private String mServiceAbilityparentname;
    private String mServiceAbilityParentId;
    // 用于intent传值判断逻辑
    public static final int REQUEST_CODE_SITE = 1;
    /**
     * Each code is both the key in onActivityResult and the "requestCode" extra, so RecSiteAct
     * receives the same value for site and worker-type requests.
     */
    public static final int REQUEST_CODE_WOKER_TYPE = 2;
    public static final int REQUEST_CODE_SERVICE_ABILITY = 3;
    public static final int REQUEST_CODE_STREET = 4;

    @Override
    protected int getViewId() {
        return R.layout.activity_register_next;
    }

    /**
     * Sets the title and back button, and shows the phone number supplied by LoginUtil.
     */
    @Override
    protected void initEvent() {
        title.setText("上家服务");
        titleLeft.setText("返回");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mTvPhone.setText(LoginUtil.getTel(mContext));
    }

    /**
     * All six clickable ids arrive here through the binder's debounced listeners.
     */
    @OnClick({R.id.btn_next, R.id.rel_address,R.id.rel_rec_site,R.id.rel_street,R.id.rel_rec_woker_type,R.id.rel_rec_service_ability})
    public void onClick(View view) {
        // An empty region text means no region was confirmed, so street, site, worker type and
        // ability taps only show a toast and return.
        String region = mTvAddressResult.getText().toString();
        switch (view.getId()) {
            case R.id.btn_next:
                checkData();
                break;
            case R.id.rel_address:
                // The first tap parses the area data and builds the dialog. Later taps reshow the
                // same dialog, with the wheels where the user left them.
                if (placeDialog == null) {
                    chooseCity(TxtUtil.getSSX(mContext));
                } else {
                    placeDialog.show();
                }
                break;
            case R.id.rel_street:
                if (isRegionEmpty(region)) return;
                setStreetInfo();
                break;
            case R.id.rel_rec_site:
                if (isRegionEmpty(region)) return;
                goNextActivity(REQUEST_CODE_SITE);
                break;
            case R.id.rel_rec_woker_type:
                if (isRegionEmpty(region))return;
                goNextActivity(REQUEST_CODE_WOKER_TYPE);
                break;
            case R.id.rel_rec_service_ability:
                if (isRegionEmpty(region)) return;
                goServiceAbilityActivity(REQUEST_CODE_SERVICE_ABILITY);
                break;
        }
    }

    /**
     * Opens RecSiteAct for a site or a worker type. The same request code is sent as an extra and
     * used as the result key.
     */
    private void goNextActivity(int requestCode) {
        Intent regionIntent = new Intent(this, RecSiteAct.class);
        // Example: shen "P" and shi "C" give "P,C"; the district is not sent.
        String cityName = shen + "," + shi;
        regionIntent.putExtra("cityName", cityName);
        regionIntent.putExtra("json", mReqJson);
        regionIntent.putExtra("requestCode", requestCode);
        startActivityForResult(regionIntent, requestCode);
    }
    /**
     * Same extras as goNextActivity, but starts ServiceAbilityActivity.
     */
    private void goServiceAbilityActivity(int requestCode) {
        Intent regionIntent = new Intent(this, ServiceAbilityActivity.class);
        String cityName = shen + "," + shi;
        regionIntent.putExtra("cityName", cityName);
        regionIntent.putExtra("json", mReqJson);
        regionIntent.putExtra("requestCode", requestCode);
        startActivityForResult(regionIntent, requestCode);

    }

    /**
     * Only RESULT_OK changes anything, so a cancelled child leaves earlier picks. Missing int
     * extras read as 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case REQUEST_CODE_SITE:
                    mSiteId = data.getIntExtra("siteId", 0);
                    mSiteName = data.getStringExtra("siteName");
                    mTVSiteName.setText(mSiteName);
                    break;
                case REQUEST_CODE_WOKER_TYPE:
                    mWokerTypeId = data.getIntExtra("workerTypeId", 0);
                    mWokerTypeName = data.getStringExtra("workerTypeName");
                    mTVWokerTypeResult.setText(mWokerTypeName);
                    break;
                case REQUEST_CODE_SERVICE_ABILITY:
                    // Ability ids are strings, unlike the site and worker type ids. Both the child
                    // pick and its group are kept for register.
                    mServiceAbilityId = data.getStringExtra("serviceAbilityChildId");
                    mServiceAbilityName = data.getStringExtra("serviceAbilityChildName");
                    mServiceAbilityParentId = data.getStringExtra("serviceAbilityGroupId");
                    mServiceAbilityparentname = data.getStringExtra("serviceAbilityGroupName");
                    mTVServiceAbilityResult.setText(mServiceAbilityName);
                    break;
                default:
                    break;
            }
        }
        // super runs after this handling and for all other codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the toast itself and returns true, so callers only need to return.
     */
    private boolean isRegionEmpty(String region) {
        if (StringUtil.isEmpty(region)) {
            showToast("请选择所在区域");
            return true;
        }
        return false;
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with one toast. Bank name,
     * card number and site are not required.
     */
    private void checkData() {
        String name = mEtUserName.getText().toString();
        // The name must be one or more characters in the range U+4E00 to U+9FA5. An empty name
        // also fails here, so it gets this message rather than the one below.
        if (!name.matches("[\u4e00-\u9fa5]+")) {
            showToast("请输入你的中文名字");
            return;
        }
        if (StringUtil.isEmpty(name)) {
            showToast("请输入您的真实姓名");
            return;
        }
        String region = mTvAddressResult.getText().toString();
        if (StringUtil.isEmpty(region)) {
            showToast("请选择所在区域");
            return;//所在区域没数据 同城市显示Label 写入S_REGION_TAG
        }
        // Display text "P C D" becomes "P,C,D". A region with no district, "P C ", becomes "P,C,".
        region = region.replace(" ",",");
        String address = mEtAddress.getText().toString();
        if (StringUtil.isEmpty(address)) {
            showToast("请输入您的详细地址");
            return;//详细地址 写入S_ADDRESS 详细到楼层、门牌号
        }
        String pwd = mEtPwd.getText().toString();
        if (StringUtil.isEmpty(pwd)) {
            showToast("请输入登录密码");
            return;//登录密码
        }
        String pwdAgain = mEtPwdAgain.getText().toString();
        if (StringUtil.isEmpty(pwdAgain)) {
            showToast("请重复输入登录密码");
            return;//重复登录密码

        }
        // Reached only when both are non-empty; the match must be exact and case-sensitive.
        if (!pwd.equals(pwdAgain)) {
            showToast("两次密码不一致");
            return;//判断两次密码是否一致
        }
        // Street, worker type and ability are checked through their displayed text, which a region
        // change can clear.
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
        // Empty optional fields are sent as empty strings.
        String bankName = mBankName.getText().toString();
        if (StringUtil.isEmpty(bankName)) {
            bankName = "";
        }
        String cordNumber = mCordNumber.getText().toString();
        if (StringUtil.isEmpty(cordNumber)) {
            cordNumber = "";
        }

        // The street and worker type names come from displayed text, while the site and ability
        // names come from the saved fields.
        register(name, pwd, region, address,mSiteName,mSiteId,street,mStreetId,wokerType,mWokerTypeId,mServiceAbilityName,mServiceAbilityId,mServiceAbilityparentname,mServiceAbilityParentId,bankName,cordNumber);

    }

    /**
     * Parses the area JSON with Gson and loads all provinces, then the first province's cities and
     * that city's districts. It builds the name lists and opens the dialog, so the wheels start at
     * 0, 0, 0.
     */
    private void chooseCity(String area) {
        //解析整个json数据
        List<AreaModel.ListBeanXX> list = new Gson().fromJson(area, AreaModel.class).getList();
        // onClick calls this only while placeDialog is null, and showPlaceDialog sets it, so the
        // lists are loaded once.
        province_list.clear();
        province_list.addAll(list);
        List<AreaModel.ListBeanXX.ListBeanX> cities = province_list.get(0).getList();
        //先填充city

        city_list.addAll(cities);

        List<AreaModel.ListBeanXX.ListBeanX.ListBean> districts = city_list.get(0).getList();
        //在填充more
        more_list.addAll(districts);
        // The name lists must exist before showPlaceDialog builds adapters over them.
        getProvinceItem();


        showPlaceDialog();

    }

    /**
     * Packs every value into a new ReqJson and starts CompleteUserInfoLastAct with it. finish then
     * removes this screen from the back stack.
     */
    private void register(String name, String pwd, String region, String address,String siteName,int siteId,String street,int streetId,String wokerType,int wokerTypeId,String serviceAbility,String serviceAbilityId,String serviceAbilityParentName,String serviceAbilityParentId,String bankName,String cordNumber) {
        mReqJson = new ReqJson();
        mReqJson.setProc("PROC_APP_S_USER_STEP3_ADD");
        mReqJson.setPassword(pwd);
        mReqJson.setS_region_tag(region);
        mReqJson.setS_user_name(name);
        mReqJson.setSs_org_id(siteId);
        mReqJson.setHas_rows("no");
        mReqJson.setS_address(address);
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
        mReqJson.setS_user_account(cordNumber);
        Log.i(TAG, "street =" + street);
        Log.i(TAG, "streetId =" + streetId);
        Log.i(TAG, "wokerType =" + wokerType);
        Log.i(TAG, "wokerTypeId =" + wokerTypeId);
        Log.i(TAG, "serviceAbility =" + serviceAbility);
        Log.i(TAG, "serviceAbilityId =" + serviceAbilityId);
        Log.i(TAG, "serviceParentAbility =" + serviceAbilityParentName);
        Log.i(TAG, "serviceParentAbilityId =" + serviceAbilityParentId);
        Intent intent = new Intent(mContext, CompleteUserInfoLastAct.class);
        intent.putExtra("json", mReqJson);
        intent.putExtra("params", params);
        startActivity(intent);
        finish();

    }

    /**
     * On the first call, builds the dialog: three wheels, cancel and confirm buttons, and
     * listeners that cascade province to city to district. Every call then applies the saved
     * indexes and shows the dialog.
     */
    private void showPlaceDialog() {
        if (placeDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dia_picker_time, null);
            placeDialog = DialogUtil.getDialog(this, view, Gravity.BOTTOM, false);

            wv_province = (WheelView) view.findViewById(R.id.wv_year); //省的wheelview
            wv_city = (WheelView) view.findViewById(R.id.wv_month);    //市的wheelview
            wv = (WheelView) view.findViewById(R.id.wv_day);          //区的wheelview
            TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    placeDialog.dismiss();
                }
            });
            TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);//确定
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Confirm does nothing unless all three wheels report enabled; the selection
                    // listeners set them enabled again.
                    if (wv_province.isEnabled() && wv_city.isEnabled() && wv.isEnabled()) {
                        currentItemp = wv_province.getCurrentItem();
                        currentItemc = wv_city.getCurrentItem();
                        currentItem = wv.getCurrentItem();
                        String item = "";
                        if (province_list.size() > 0) {


                            item += province_list
                                    .get(wv_province.getCurrentItem()).getName();
                        }
                        //如果存在市的数据
                        if (city_list.size() > 0) {


                            item += " " + city_list
                                    .get(wv_city.getCurrentItem()).getName();
                        }
                        //如果存在区的数据
                        if (more_list.size() > 0) {
                            item += " " + more_list
                                    .get(wv.getCurrentItem()).getName();
                        }

                        //取出省市区
                        if (province_list.size() > 0) {
                            // Unlike shi and qu, shen keeps its previous value when the province
                            // list is empty.
                            shen = province_list
                                    .get(wv_province.getCurrentItem()).getName();
                        }
                        // An empty city or district list gives an empty name, not the last one.
                        if (city_list.size() > 0) {
                            shi = city_list
                                    .get(wv_city.getCurrentItem()).getName();
                        } else {
                            shi = "";
                        }
                        if (more_list.size() > 0) {
                            qu = more_list
                                    .get(wv.getCurrentItem()).getName();
                        } else {
                            qu = "";
                        }
                        placeDialog.dismiss();
                        // Street, site, worker type and service ability were picked for the old
                        // region: a new district clears the street, a new city all four. The site
                        // is not checked on next, so its id and name are cleared too.
                        if (!shengShiQu.equals(shen + "," + shi + "," + qu)) {
                            mTVStreetResult.setText("");
                        }
                        // Example: last region "P,C,D1", new pick P,C,D2. The strings differ, so
                        // the street is cleared, but "P,C,D1" starts with "P,C,", so site, type
                        // and ability stay. With a new city P,C2,D both tests fail and all four
                        // are cleared.
                        if (!shengShiQu.startsWith(shen + "," + shi + ",")) {
                            mSiteId = 0;
                            mSiteName = null;
                            mTVSiteName.setText("");
                            mTVWokerTypeResult.setText("");
                            mTVServiceAbilityResult.setText("");
                        }
                        //重置中文格式的省市区
                        shengShiQu = shen + "," + shi + "," + qu;
                        // Space-separated display text. checkData turns the spaces into commas,
                        // and every region-gated tap checks that this text is non-empty.
                        mTvAddressResult.setText(shen + " " + shi + " " + qu);
                    }


                }
            });


            /*start省市区*/
            wv_province.setAdapter(new ArrayWheelAdapter<String>(listproStr));
            // Non-cyclic, so scrolling stops at the first and last entries.
            wv_province.setCyclic(false);
            wv_province.setHide(true);
            // Province change: city_list switches to that province's cities and more_list to its
            // first city's districts (none without cities). Both lower wheels are reset to index 0.
            wv_province.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Cleared here because getCityMore only appends.
                    listCityStr.clear();
                    listMoreStr.clear();
                    // city_list now refers to this province's own list, and the city listener
                    // reads from it.
                    city_list = province_list.get(index).getList();
                    // When the new province has no cities, more_list is emptied too.
                    if (city_list != null && city_list.size() > 0) {
                        more_list = city_list.get(0).getList();
                    } else {
                        more_list = new ArrayList<>();
                    }

                    // Refills both name lists. Cities with a null name are skipped, so the city
                    // wheel can be shorter than city_list.
                    getCityMore();
                    wv_city.setAdapter(new ArrayWheelAdapter<String>(listCityStr));
                    wv.setAdapter(new ArrayWheelAdapter<String>(listMoreStr));
                    // Both lower wheels go to 0, which matches more_list holding the first city's
                    // districts.
                    wv_city.setCurrentItem(0);
                    wv.setCurrentItem(0);
                    wv_province.setEnabled(true);
                }
            });
            wv_city.setAdapter(new ArrayWheelAdapter<String>(listCityStr));
            wv_city.setCyclic(false);
            wv_city.setHide(true);
            wv_city.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // city_list is whatever the province listener last assigned, or the first
                    // province's cities from chooseCity.
                    more_list = city_list.get(index).getList();
                    // Clears and refills only the district names; the city wheel is untouched.
                    getMore();
                    wv_city.setEnabled(true);
                    wv_province.setEnabled(true);
                    wv.setAdapter(new ArrayWheelAdapter<String>(listMoreStr));
                    wv.setCurrentItem(0);
                }
            });
            wv.setAdapter(new ArrayWheelAdapter<String>(listMoreStr));
            wv.setCyclic(false);
            wv.setHide(true);
            wv.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // A district pick only re-enables the wheels; confirm reads the index.
                    wv.setEnabled(true);
                    wv_city.setEnabled(true);
                }
            });
            wv_province.setWv(wv_city);
            wv_city.setWv(wv_province);
            /*end省市区*/

        }
        // This runs only on the first region tap, since later taps call placeDialog.show directly,
        // so all three indexes are still 0 here.
        wv_province.setCurrentItem(currentItemp);
        wv_city.setCurrentItem(currentItemc);
        wv.setCurrentItem(currentItem);
        placeDialog.show();
    }


    /**
     * Creates new name lists from the three model lists. It is called from chooseCity before any
     * adapter exists.
     */
    public void getProvinceItem() {
        listproStr = new ArrayList<>();
        listCityStr = new ArrayList<>();
        listMoreStr = new ArrayList<>();
        for (int i = 0; i < province_list.size(); i++) {

            listproStr.add(province_list.get(i).getName());
        }
        for (int i = 0; i < city_list.size(); i++) {
            if (city_list.get(i).getName() != null)
                listCityStr.add(city_list.get(i).getName());
        }
        for (int i = 0; i < more_list.size(); i++) {
            listMoreStr.add(more_list.get(i).getName());
        }
    }

    /**
     * Appends without clearing; its caller empties both lists first.
     */
    public void getCityMore() {
        for (int i = 0; i < city_list.size(); i++) {
            if (city_list.get(i).getName() != null)
                listCityStr.add(city_list.get(i).getName());
        }
        for (int i = 0; i < more_list.size(); i++) {
            listMoreStr.add(more_list.get(i).getName());
        }
    }

    /**
     * Clears the district names, then refills them from more_list.
     */
    public void getMore() {
        listMoreStr.clear();
        for (int i = 0; i < more_list.size(); i++) {
            listMoreStr.add(more_list.get(i).getName());
        }
    }



    /**
     * The dialog is built once, and its adapter wraps mStreetList, which setStreetInfo refills.
     * Each call restores the last confirmed index and shows the dialog.
     */
    private void showStreetDialog() {
        if (streetDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dia_picker_street, null);
            streetDialog = DialogUtil.getDialog(this, view, Gravity.BOTTOM, false);
            wv_street = (WheelView) view.findViewById(R.id.wv_street);
            //第一步：取消按钮
            TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    streetDialog.dismiss();
                }
            });
            //第二步：确认按钮
            TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);//确定
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same enabled gate as the region dialog.
                    if (wv_street.isEnabled()) {
                        currentItemS = wv_street.getCurrentItem();
                        //如果存在街道的数据
                        if (mStreetList.size() > 0) {

                            // The name and the id are read at the same index, which matches
                            // because mStreetList was filled from mStreetDataList in order.
                            mStreetName = mStreetList.get(wv_street.getCurrentItem());

                            mStreetId = mStreetDataList.get(wv_street.getCurrentItem()).getStreet_id();

                        }
                        mTVStreetResult.setText(mStreetName);
                        streetDialog.dismiss();
                        // Emptied after confirm; the next successful load refills it before
                        // reopening.
                        mStreetList.clear();
                    }


                }
            });
            wv_street.setAdapter(new ArrayWheelAdapter<String>(mStreetList));
            wv_street.setCyclic(false);
            wv_street.setHide(true);
        }
        wv_street.setCurrentItem(currentItemS);
        streetDialog.show();
    }


    /**
     * Requests the streets of the confirmed region on an IO thread and handles the reply on the
     * main thread. The dialog opens only if Out_Flag is 0 and at least one row comes back.
     */
    private void setStreetInfo() {
        ReqJson reqJson = new ReqJson();
        reqJson.setProc("PROC_APP_WORKER_STREET_LOAD");
        // Sends shengShiQu, for example "P,C,D".
        reqJson.setShengShiQuStr(shengShiQu.trim());
        mSubscription = ApiImp.get().getStreetInfo(Params.getNetWorkParams(reqJson)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StreetInfoModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network or parse failure shows a long toast, and no dialog opens.
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onNext(StreetInfoModel streetInfoModel) {
                // Out_Flag 0 counts as success; any other value is ignored without a message.
                if (streetInfoModel.getResult().getOut_Flag() == 0) {
                    mStreetDataList = new ArrayList<>();
                    mStreetDataList = streetInfoModel.getRows();
                    if (mStreetDataList.size() > 0) {
                        // 重新加载前清空，避免取消后再次打开时重复
                        mStreetList.clear();
                        for (int i = 0; i < mStreetDataList.size(); i++) {
                            mStreetList.add(mStreetDataList.get(i).getStreet_name());
                        }
                        showStreetDialog();
                    }


                }
            }
        });
    }
}
