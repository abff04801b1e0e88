package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.common_base.global.UserModel;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IModifyTheProfileContract;
import com.callenia.component_user_c.presenter.ModifyTheProfilePresenter;

/**
 * @Description: 修改个人简介页面
 */
public class ModifyTheProfileActivity extends BaseMvpActivity<IModifyTheProfileContract.View, IModifyTheProfileContract.Presenter> implements IModifyTheProfileContract.View, View.OnClickListener {
    private ImageView ivBack;
    private TextView tvSave;
    private EditText etIntroductionToThe;
    private TextView tvSizeNumber;
    private UserInfoModel userModel;
    private View viewTitbar;
    /**
     * The profile sent by the last save, kept for when the server answers.
     */
    private String remark;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    protected void refreshData() {

    }

    /**
     * Caps the profile at size characters and keeps tvSizeNumber showing the current length.
     */
    private void showCharNumber(final int size) {
        etIntroductionToThe.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the latest text so afterTextChanged can compare its length with size.
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the raw length, spaces included, as the count set in initView does.
                tvSizeNumber.setText(String.valueOf(editable.length()));

                //这里再次调用EditText的getSelectionStart()方法，则可以确定之前是光标位置
                // 那么代码效果为：EditText中达到最大字数时，光标位置向前移动
                selectionStart = etIntroductionToThe.getSelectionStart();
                selectionEnd = etIntroductionToThe.getSelectionEnd();
                // Example with size 60: typing a 61st character with the cursor at 61 deletes
                // range 60..61. That leaves 60 characters and puts the cursor at 60.
                if (temp.length() > size) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    // The delete runs this watcher again while the text is still too long, so the
                    // cursor is read after it: it stands where the deletes stopped.
                    int tempSelection = etIntroductionToThe.getSelectionStart();
                    // setText runs this watcher again with the shortened text.
                    etIntroductionToThe.setText(editable);
                    etIntroductionToThe.setSelection(tempSelection);//光标停在被删除字符的位置
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(viewTitbar).statusBarColor(R.color.page_bg).init();
        userModel = GlobalModel.getInstance().getUserModel(this).getUser();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvSave = (TextView) findViewById(R.id.tv_save);
        etIntroductionToThe = (EditText) findViewById(R.id.et_introduction_to_the);
        tvSizeNumber = (TextView) findViewById(R.id.tv_size_number);
        etIntroductionToThe.setText(userModel.getRemark());
        // The initial count is the raw length too, the one the limit below checks.
        tvSizeNumber.setText("" + etIntroductionToThe.getText().length());
        // 60 is the character limit for the profile.
        showCharNumber(60);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_the_profile;
    }

    @Override
    public IModifyTheProfileContract.Presenter createPresenter() {
        return new ModifyTheProfilePresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_save) {
            // Unlike the nickname page there is no blank check, so an empty profile is sent. Only
            // the last argument carries the profile.
            remark = etIntroductionToThe.getText().toString().trim();
            mPresenter.updateUser("", "", "", 0, remark);
        }
    }

    /**
     * Writes the trimmed profile the save sent into the cached user and saves it through
     * GlobalModel. It then returns the user under "user" to the component that opened this page,
     * and closes the page.
     */
    @Override
    public void finishActivity() {
        userModel.setRemark(remark);
        UserModel user = GlobalModel.getInstance().getUserModel(this);
        user.setUser(userModel);
        GlobalModel.getInstance().setUserModel(this, user);
        final CCResult result = new CCResult();
        result.setSuccess(true);
        result.addData("user", userModel);
        CC.sendCCResult(CCUtil.getNavigateCallId(ModifyTheProfileActivity.this), result);
        finish();
    }

    @Override
    public IModifyTheProfileContract.View createView() {
        return this;
    }
}
