/*
 * Shows one of four onboarding images per page and, on the last page, a button that leads into the
 * main screen. newInstance stores the page index in the fragment arguments, onCreate reads it
 * back, and onCreateView uses it to pick the drawable and decide whether the button is shown.
 * Pressing the button requests five runtime permissions at once. Only when all five are granted is
 * the main component called; its result marks the guide as seen and, on success, closes the host
 * activity.
 */
package com.callenia.shop.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.callenia.shop.R;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class GuideFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_BACKGROUND = "background";

    private int background_id;
    /**
     * Indexed by background_id, so the index must be 0 to 3; any other value makes onCreateView
     * throw ArrayIndexOutOfBoundsException.
     */
    private int[] guides = new int[]{R.drawable.guid_0, R.drawable.guid_1, R.drawable.guid_2, R.drawable.guid_3};

    public static GuideFragment newInstance(int background) {
        GuideFragment f = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_BACKGROUND, background);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, or without this key, the index stays 0, so a fragment not built
            // through newInstance shows the first guide.
            background_id = getArguments().getInt(ARG_BACKGROUND, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        Drawable drawable = getResources().getDrawable(guides[background_id]);
        iv_image.setImageDrawable(drawable);
        view.findViewById(R.id.bt_welcome).setOnClickListener(this);
        // Only index 3, the last entry of guides, makes the button visible here. On the other
        // pages it keeps the visibility set by the layout, although its click listener is attached
        // on every page.
        if (background_id == 3) {
            view.findViewById(R.id.bt_welcome).setVisibility(View.VISIBLE);

        }
        return view;
    }


    @Override
    public void onClick(View v) {

        int i = v.getId();

        if (i == R.id.bt_welcome) {
            startLrActivity();

        }
    }

    @SuppressLint("CheckResult")
    private void startLrActivity() {

        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits a single result covering all five permissions, so granted is
        // true only when every one of them was granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // All requested permissions are granted
                        CC.obtainBuilder("ComponentMain")
                                .setActionName("whowen://main")
                                .setTimeout(5000L)
                                .build()
                                .callAsync(new IComponentCallback() {
                                    @Override
                                    public void onResult(CC cc, CCResult result) {
                                        KLog.e("回调", result.getCode());
                                        // The first-run flag is cleared on any result, successful
                                        // or not. The activity is finished only when the main
                                        // component reports success, so a failed or timed-out call
                                        // leaves the user on the guide.
                                        setFirstFalse();
                                        if (result.isSuccess()) {
                                            getActivity().finish();
                                        }
                                    }
                                });
                    } else {
                        if (permission.shouldShowRequestPermissionRationale) {
                            // At least one denied permission without ask never again
                            AppToastMgr.Toast(getActivity(), getActivity().getResources().getString(R.string.permission_hint));
                        } else {
                            // At least one denied permission with ask never again
                            // Need to go to the settings
                            AppToastMgr.Toast(getActivity(), getActivity().getResources().getString(R.string.permission_hint));
                        }
                    }
                });

    }

    /**
     * 标记引导页已显示过
     */
    final void setFirstFalse() {
        AppSharePreferenceMgr.put(getActivity(), "is_first", false);
    }
}
