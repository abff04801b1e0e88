/*
 * Shows a form for adding a new delivery address or, when an address object arrives in the
 * navigation parameter "address", for editing or deleting that address. initView binds the views
 * and then calls initData, which fills the form, addressId and idDefault from the passed object,
 * or leaves them blank for a new entry. onClick handles every tap. The area row parses city.json
 * into three parallel picker lists and writes the chosen names into tvArea. The submit button
 * validates the inputs and passes a field map to the presenter's saveUserAddress. finishActivity
 * posts a RefreshEvent and closes the screen.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.billy.cc.core.component.CCUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.model.usermodel.CityBean;
import com.callenia.common_base.model.usermodel.UserAddressList;
import com.callenia.common_base.utils.RegUtils;
import com.callenia.common_base.widget.dialog.NormalAlertDialog;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.ITheNewAddressContract;
import com.callenia.component_user_c.eventmessage.RefreshEvent;
import com.callenia.component_user_c.presenter.TheNewAddressPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppResourceMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TheNewAddressActivity extends BaseMvpActivity<ITheNewAddressContract.View, ITheNewAddressContract.Presenter> implements ITheNewAddressContract.View, View.OnClickListener {
    private ImageView ivBack;
    private ImageView ivCleanName;
    private ImageView ivCleanPhone;
    private ImageView ivCleanDetailedAddress;
    private TextView tvTvTitle;
    private TextView tvArea;
    private TextView tvCleanBtn;
    private EditText etInputName;
    private EditText etInputPhone;
    private TextView tvPleaseSelectA;
    private EditText etInputDetailedAddress;
    private LinearLayout llArea;
    private ImageView ivTheDefaultBtn;
    private TextView tvAddNewAddress;
    private View mViewTitbar;
    /**
     * These are three parallel picker levels. Index i in options1Items is a province,
     * options2Items.get(i) holds its cities, and options3Items.get(i).get(j) holds the counties of
     * city j. The picker needs all three lists aligned by index.
     */
    private List<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean.CitiesBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityBean.CitiesBean.CountiesBean>>> options3Items = new ArrayList<>();


    //    地址模块以及编辑收货地址时需要传递的对象
    private UserAddressList mUserAddressList = null;
    /**
     * Sent as idDefault when the form is saved. A value of 0 pairs with the open_iv_switch image
     * and 1 pairs with guan_iv_switch. A new address starts at 1.
     */
    private int idDefault = 1;
    /**
     * This is the empty string in add mode and the passed address's id in edit mode. It is sent as
     * the id field on every save.
     */
    private String addressId;//更新地址地址时需要的id

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvCleanBtn.setOnClickListener(this);
        ivCleanName.setOnClickListener(this);
        ivCleanPhone.setOnClickListener(this);
        llArea.setOnClickListener(this);
        ivCleanDetailedAddress.setOnClickListener(this);
        ivTheDefaultBtn.setOnClickListener(this);
        tvAddNewAddress.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is null when no address parameter was passed, which puts the screen in add mode.
        // initData branches on it.
        mUserAddressList = CCUtil.getNavigateParam(this, "address", null);

        KLog.e(new Gson().toJson(mUserAddressList));


        mViewTitbar = findViewById(R.id.view_titbar);

        ImmersionBar.with(this).statusBarView(mViewTitbar).statusBarColor(R.color.page_bg).statusBarDarkFont(true).init();
        ivBack = (ImageView) findViewById(R.id.iv_back);

        tvTvTitle = (TextView) findViewById(R.id.tv_tv_title);
        tvCleanBtn = (TextView) findViewById(R.id.tv_clean_btn);
        etInputName = (EditText) findViewById(R.id.et_input_name);
        ivCleanName = (ImageView) findViewById(R.id.iv_clean_name);
        etInputPhone = (EditText) findViewById(R.id.et_input_phone);
        ivCleanPhone = (ImageView) findViewById(R.id.iv_clean_phone);
        llArea = (LinearLayout) findViewById(R.id.ll_area);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvPleaseSelectA = (TextView) findViewById(R.id.tv_please_select_a);
        etInputDetailedAddress = (EditText) findViewById(R.id.et_input_detailed_address);
        ivCleanDetailedAddress = (ImageView) findViewById(R.id.iv_clean_detailed_address);
        ivTheDefaultBtn = (ImageView) findViewById(R.id.iv_the_default_btn);
        tvAddNewAddress = (TextView) findViewById(R.id.tv_add_new_address);
        mViewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarView(mViewTitbar)
                .statusBarDarkFont(true)
                .init();
        // Must run after all the findViewById calls, because initData writes into the bound views.
        initData();
    }


    private void initData() {
        // Add mode leaves the fields empty, so the id sent on save is the empty string.
        if (mUserAddressList == null) {
            tvTvTitle.setText("添加新地址");
            addressId = "";
        } else {
            // In edit mode the delete button is shown and the form is prefilled. tvArea gets the
            // stored areaCode text, so the area check on submit passes without reopening the
            // picker, and the hint text is cleared.
            tvTvTitle.setText("编辑收货地址");
            tvCleanBtn.setVisibility(View.VISIBLE);
            etInputName.setText(mUserAddressList.getReceiver());
            etInputPhone.setText(mUserAddressList.getPhone());
            tvArea.setText(mUserAddressList.getAreaCode());
            tvPleaseSelectA.setText("");
            etInputDetailedAddress.setText(mUserAddressList.getAddress());
            idDefault = mUserAddressList.getIdDefault();
            // Picks the switch image from the stored flag so that it matches idDefault, which the
            // toggle later flips.
            if (mUserAddressList.getIdDefault() == 0) {
                ivTheDefaultBtn.setImageResource(R.mipmap.open_iv_switch);
            } else {
                ivTheDefaultBtn.setImageResource(R.mipmap.guan_iv_switch);
            }
            addressId = mUserAddressList.getId();
        }

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_the_new_address;
    }


    @Override
    public ITheNewAddressContract.Presenter createPresenter() {
        return new TheNewAddressPresenter();
    }

    @Override
    public ITheNewAddressContract.View createView() {
        return this;
    }


    @Override
    public void onClick(View v) {
        // Each view registered in initListener is dispatched here by its id.
        if (v.getId() == R.id.iv_back) {
            this.finish();
        } else if (v.getId() == R.id.tv_clean_btn) {
            // Delete first asks for confirmation. The presenter's deleteUserAddress runs with the
            // passed address's id only after the dialog is confirmed. The button is made visible
            // only in edit mode, where mUserAddressList is set.
            KLog.e(mUserAddressList.getId());
            new XPopup.Builder(this).asCustom(new NormalAlertDialog(this, "确定删除该地址？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    mPresenter.deleteUserAddress(mUserAddressList.getId());
                }
            })).show();
        } else if (v.getId() == R.id.iv_clean_name || v.getId() == R.id.iv_clean_phone) {

        } else if (v.getId() == R.id.ll_area) {
//     收起软键盘
            AppKeyBoardMgr.hideInputMethod(this);
//     弹出选择地区框
            String cityJson = AppResourceMgr.getStringByAssets(this, "city.json");
            // Parses the bundled city.json asset into the province list each time the area row is
            // tapped.
            List<CityBean> cityItem = new Gson().fromJson(cityJson, new TypeToken<List<CityBean>>() {
            }.getType());
            options1Items = cityItem;

            // Flattens each province into the two nested lists. For province i, every city j is
            // appended to CityList, and that city's counties become list j of Province_AreaList,
            // so the indexes line up with the picker's three wheels.
            for (int i = 0; i < options1Items.size(); i++) {//遍历省份
                ArrayList<CityBean.CitiesBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<CityBean.CitiesBean.CountiesBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                for (int j = 0; j < options1Items.get(i).getCities().size(); j++) {//遍历该省份的所有城市
                    CityList.add(options1Items.get(i).getCities().get(j));//添加城市

                    ArrayList<CityBean.CitiesBean.CountiesBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                    City_AreaList.addAll(options1Items.get(i).getCities().get(j).getCounties());

                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }


                /**
                 * 添加城市数据
                 */
                options2Items.add(CityList);

                /**
                 * 添加地区数据
                 */
                options3Items.add(Province_AreaList);
            }


            // On confirm, the label is built from the province's picker text, then the city's area
            // name, then the county's area name at the selected indexes. Each part becomes an
            // empty string when its list is empty. For example, selections 0, 1 and 3 give the
            // text of options1Items[0], then the name of options2Items[0][1], then the name of
            // options3Items[0][1][3].
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = (options1Items.size() > 0
                            ? options1Items.get(options1).getPickerViewText() : "")
                            + (options2Items.size() > 0 && options2Items.get(options1).size() > 0
                            ? options2Items.get(options1).get(option2).getAreaName() : "")
                            + (options2Items.size() > 0 && options3Items.get(options1).size() > 0
                            && options3Items.get(options1).get(option2).size() > 0
                            ? options3Items.get(options1).get(option2).get(options3).getAreaName() : "");
                    // The joined label becomes the area value that getArea reads on submit.
                    tvArea.setText(tx);
                    tvPleaseSelectA.setText("");
                }
            })

                    .setTextColorCenter(getResources().getColor(R.color.black))
                    .setContentTextSize(18)
                    .setSubCalSize(18)
                    .setSubmitColor(getResources().getColor(R.color.cFB4A4A))
                    .setCancelColor(getResources().getColor(R.color.c828282))

                    .build();
            // All three lists are passed together so that the second and third wheels follow the
            // first.
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        } else if (v.getId() == R.id.iv_clean_detailed_address) {

        } else if (v.getId() == R.id.iv_the_default_btn) {
            // Flips idDefault between 1 and 0 and swaps the switch image to match. The value is
            // sent only when the form is submitted.
            if (idDefault == 1) {
                idDefault = 0;
                ivTheDefaultBtn.setImageResource(R.mipmap.open_iv_switch);
            } else {
                idDefault = 1;
                ivTheDefaultBtn.setImageResource(R.mipmap.guan_iv_switch);
            }
        } else if (v.getId() == R.id.tv_add_new_address) {
            // Checks run in this order: name, phone present, phone format via RegUtils.isPhone,
            // area, detailed address. The first failure shows a toast and returns without saving.
            // The getters trim their text, so input made only of spaces counts as empty.
            if (TextUtils.isEmpty(getUserName())) {
                AppToastMgr.Toast(this, "请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(getPhone())) {
                AppToastMgr.Toast(this, "请输入手机号");
                return;
            }
            if (!RegUtils.isPhone(getPhone())) {
                AppToastMgr.Toast(this, "请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(getArea())) {
                AppToastMgr.Toast(this, "请选择区域");
                return;
            }
            if (TextUtils.isEmpty(getAddress())) {
                AppToastMgr.Toast(this, "请输入您的详细地址");
                return;
            }
            Map<String, Object> map = new ArrayMap<>();
//                    areaCode: 地区名称
//                    address: 地址详情
//                    id：修改时必须要传的
//                    phone: 联系方式
//                    receiver: 收货人
//                    userId: 用户id
            map.put("areaCode", getArea());
            map.put("address", getAddress());
            // initData set id to the empty string in add mode or to the existing address id in
            // edit mode.
            map.put("id", addressId);
            map.put("idDefault", idDefault);
            map.put("phone", getPhone());
            map.put("receiver", getUserName());
            // userId is taken from the user model held by GlobalModel.
            map.put("userId", GlobalModel.getInstance().getUserModel(this).getUser().getId());
            mPresenter.saveUserAddress(map);
            KLog.e(new Gson().toJson(map));

        }
    }

    /**
     * Each getter trims the field text, so leading and trailing spaces never reach validation or
     * the request.
     */
    private String getAddress() {
        return etInputDetailedAddress.getText().toString().trim();
    }

    private String getPhone() {
        return etInputPhone.getText().toString().trim();
    }

    private String getUserName() {
        return etInputName.getText().toString().trim();
    }

    /**
     * Reads the label text set by the picker or by initData, not a separate code value.
     */
    private String getArea() {
        return tvArea.getText().toString().trim();
    }

    @Override
    public void finishActivity() {
        // Posting RefreshEvent(true) before finishing lets any subscriber reload its address data
        // as this screen closes.
        EventBus.getDefault().post(new RefreshEvent(true));
        this.finish();
    }
}
