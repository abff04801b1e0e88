/*
 * Unwraps each RxHttp response from the BaseResponse envelope. onParse converts the body to
 * BaseResponse with its data typed as mType. It returns the data only when the code is 8000 and a
 * value is present. Every other outcome throws ParseException with the code and msg. Codes 6002,
 * 8001 and 8002 first start a follow-up flow: a login page, phone binding, or WeChat authorization
 * through loginToWeiXin.
 */
package com.callenia.common_base.net;

import android.content.Intent;
import android.net.Uri;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.MyApplication;
import com.callenia.common_base.global.UserModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * 数据解析
 * <p>
 * 需加上@Parser注解，其中的name属性值，为本类生成的类名中的单词之一
 * <p>
 * 例如value是User，则生成的类名为 RxHttpUserParam，生成的RxHttp类中对应的方法名为 toUserXxxx
 * <p>
 * wrappers: 包装Parser，设置该属性后，生成RxHttp类中将自动添加toAAAList()、toAAAPageList()系列方法
 * <p>
 * 此处指定了两个包装类，List和PageList，最终效果就是可以调用toUserList() 和 toUserPageList()方法
 */
@Parser(name = "BaseResponse", wrappers = {List.class, PageList.class})
public class BaseResponseParser<T> extends AbstractParser<T> {

    protected BaseResponseParser() {
        super();
    }

    // The given type becomes mType, the type the data field is parsed into, not the envelope type.
    public BaseResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(@NotNull Response response) throws IOException {
        // ParameterizedTypeImpl为 rxhttp-wrapper中提供的
        final BaseResponse<T> data = convert(response, ParameterizedTypeImpl.get(BaseResponse.class, mType));
        T t = data.getData(); //获取data 字段
        // For a String request a null data field falls back to msg, so a success reply that
        // carries only a message still yields a value.
        if (t == null && mType == String.class) {
            // data 为空且 mType 为String类型时，尝试获取msg字段
            t = (T) data.getMsg();
        }

        // Success needs both conditions; for example, code 8000 with null data on a non-String
        // request still throws.
        if (data.getCode() != 8000 || t == null) {
            if (data.getCode() == 6002) {
                // 广播关闭所有页面，再跳转登录 (the broadcast goes first, so the login page opened after it stays)
                // The action and the "clossAll" extra set to 1 must match what
                // ExitActivityReceiver checks before it finishes its activity.
                Intent intent = new Intent("com.callenia.common_base.base.BaseActivity");
                intent.putExtra("clossAll", 1);
                MyApplication.getInstance().getContext().sendBroadcast(intent);
                // The login component is opened asynchronously, and the exception below still goes
                // to the caller's error path.
                CC.obtainBuilder("ComponentLogin").setActionName("whowen://login").build().callAsync();
                throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
            } else if (data.getCode() == 8001) {
                // The data is handed on as a UserModel, so requests that can get code 8001 need to
                // be parsed into UserModel; a null data passes through the cast as null.
                CC.obtainBuilder("ComponentLogin").addParam("wxData", (UserModel) t).setActionName("whowen://wechat_binding_phone").build().callAsync();
                throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
            } else if (data.getCode() == 8002) {
                // The auth request is sent before the throw, so the caller sees the failure while
                // WeChat handles the login.
                loginToWeiXin();
                throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
            } else {
                throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
            }
        }
        return t;
    }


    /**
     * 调用微信登录
     */
    private void loginToWeiXin() {
        // A missing SDK instance is treated the same as WeChat not being installed, and the user
        // is sent to the app market page instead.
        if (MyApplication.mApi == null || !MyApplication.mApi.isWXAppInstalled()) {
            //没有安装微信
            AppToastMgr.show(MyApplication.getInstance().getContext(), "您还没有安装微信");
            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The activity is started from the application context, which has no task of its own,
            // so NEW_TASK is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().getContext().startActivity(intent);
        } else {
            //已安装微信
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            MyApplication.mApi.sendReq(req);
        }
    }
}
