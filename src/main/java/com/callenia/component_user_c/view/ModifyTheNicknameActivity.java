/*
 * Lets the user change their nickname, starting from the name in the user cached by GlobalModel.
 * Saving sends only the new name to the presenter. When finishActivity is called, the name goes
 * into the cached user, that user is saved back through GlobalModel, and it is returned under
 * "user" to whoever opened the page. The page then closes.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.callenia.component_user_c.contract.IModifyTheNicknameContract;
import com.callenia.component_user_c.presenter.ModifyTheNicknamePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

/**
 * @Description: 修改昵称页面
 */
public class ModifyTheNicknameActivity extends BaseMvpActivity<IModifyTheNicknameContract.View, IModifyTheNicknameContract.Presenter> implements IModifyTheNicknameContract.View, View.OnClickListener {
    private ImageView ivBack;
    private TextView tvSave;
    private EditText etModifyTheNickname;
    /**
     * The cached user read once in initView; finishActivity edits this same object and stores it
     * back.
     */
    private UserInfoModel userModel;
    /**
     * The trimmed nickname tv_save sent; finishActivity stores it.
     */
    private String nickname;
    private View viewTitbar;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(viewTitbar).statusBarColor(R.color.page_bg).init();
        userModel = GlobalModel.getInstance().getUserModel(this).getUser();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvSave = (TextView) findViewById(R.id.tv_save);
        etModifyTheNickname = (EditText) findViewById(R.id.et_modify_the_nickname);
        etModifyTheNickname.setText(userModel.getName());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_the_nickname;
    }

    @Override
    public IModifyTheNicknameContract.Presenter createPresenter() {
        return new ModifyTheNicknamePresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_save) {
            // Blank or space-only input shows a toast and sends nothing.
            if (TextUtils.isEmpty(etModifyTheNickname.getText().toString().trim())) {
                AppToastMgr.Toast(this, "请输入要修改的昵称");
                return;
            }
            nickname = etModifyTheNickname.getText().toString().trim();
            // Only the nickname argument carries a value; every other argument is an empty string
            // or 0.
            mPresenter.updateUser("", "", nickname, 0, "");
        }
    }

    @Override
    public void finishActivity() {
        // The name sent by tv_save, so the stored name is the one the server saved.
        userModel.setName(nickname);
        // Reloads the wrapper from GlobalModel, puts the edited user into it and saves it, so
        // later reads of the cache see the new name.
        UserModel user = GlobalModel.getInstance().getUserModel(this);
        user.setUser(userModel);
        GlobalModel.getInstance().setUserModel(this, user);
        final CCResult result = new CCResult();
        result.setSuccess(true);
        result.addData("user", userModel);
        // The result goes to the call id this page was opened with, and finish runs only after it
        // has been sent.
        CC.sendCCResult(CCUtil.getNavigateCallId(ModifyTheNicknameActivity.this), result);
        finish();
    }

    @Override
    public IModifyTheNicknameContract.View createView() {
        return this;
    }
}
