package com.callenia.component_mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.host.Phone;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

final class Mall {

    /** A phone with user 13800000001 logged in, on the mall page the action opens. */
    static Phone open(String path, String... params) {
        return new Phone().loginAs("13800000001").call("ComponentMall", "whowen://mall" + path, (Object[]) params);
    }


    /** The texts of the shown text views inside the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }


    /** The items of the list's adapter. */
    static List<?> data(Phone phone, String listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.view(listId)).getAdapter()).getData();
    }

    /** Swipes the list up until its adapter holds that many items (or ten swipes are done). */
    static void scrollUntil(Phone phone, String listId, int size) {
        for (int i = 0; i < 10 && data(phone, listId).size() < size; i++) {
            phone.swipe(listId, "up");
        }
    }
}
