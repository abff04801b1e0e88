/*
 * Lets the user choose a real-name check: a manual check screen reached through CC, or a face scan
 * opened in an external app by a deep link that carries the url passed in at navigation. If no app
 * handles the alipays scheme, a dialog offers to open an install page in the browser instead. A
 * FinishActivityReceiver built with this activity listens for a broadcast named after this class.
 * It is registered in initView and unregistered in onDestroy.
 */
package com.callenia.component_user_c.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.receiver.FinishActivityReceiver;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IRealNameAuthenticationContract;
import com.callenia.component_user_c.presenter.RealNameAuthenticationPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.List;

public class RealNameAuthenticationActivity extends BaseMvpActivity<IRealNameAuthenticationContract.View,
        IRealNameAuthenticationContract.Presenter> implements IRealNameAuthenticationContract.View, View.OnClickListener {

    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvArtificialValidation;
    private TextView tvFaceScan;
    /**
     * Navigation param "url", or an empty string when the caller passed none; it is forwarded as
     * the face scan target.
     */
    private String url;
    private FinishActivityReceiver finishActivityReceiver;
    private TextView tvAgreement;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvArtificialValidation.setOnClickListener(this);
        tvFaceScan.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        url = CCUtil.getNavigateParam(this, "url", "");
        KLog.e("url:",url);
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvArtificialValidation = (TextView) findViewById(R.id.tv_artificial_validation);
        tvFaceScan = (TextView) findViewById(R.id.tv_face_scan);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);

        finishActivityReceiver = new FinishActivityReceiver(this);
        // The action is the class's full name, so a sender must broadcast exactly this string to
        // reach the receiver.
        IntentFilter intentFilter = new IntentFilter("com.callenia.component_user_c.view.RealNameAuthenticationActivity");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(finishActivityReceiver,intentFilter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void refreshData() {
    }

    @Override
    public IRealNameAuthenticationContract.Presenter createPresenter() {
        return new RealNameAuthenticationPresenter();
    }

    @Override
    public IRealNameAuthenticationContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            finish();
        }else if (v.getId() == R.id.tv_artificial_validation){
            CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/artificialValidation").build().call();
        }else if(v.getId()==R.id.tv_face_scan){
            doVerify(url);
        }else if (v.getId() == R.id.tv_agreement){
        }
    }

    /**
     * Builds a startapp deep link with a fixed appId and the url percent-encoded as one query
     * value, so characters such as ? or = inside it do not split the outer query. For example,
     * a?b=1 becomes a%3Fb%3D1.
     */
    private void doVerify(String url){
        if (hasApplication()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(url)));
            startActivity(intent);
        }else{
            // Shown only when hasApplication finds no handler. The positive button opens an
            // install page in a browser, and the negative one just dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //若用户未安装支付宝，根据引导安装
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                         }
                     }).show();
        }
    }

    /**
     * Asks PackageManager for activities that can view a bare alipays: URI; a null or empty result
     * counts as no handler installed.
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    protected void onDestroy() {
        // The receiver was registered in initView, so this relies on initView having run for this
        // instance.
        super.onDestroy();
        unregisterReceiver(finishActivityReceiver);
    }
}
