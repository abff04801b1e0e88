// Stand-in for the Rong message-center conversation fragment (not served; no chat service): shows that there are no messages.
package io.rong.mcenter.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class MCConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText("暂无消息");
        text.setGravity(Gravity.CENTER);
        return text;
    }
}
