// Stand-in for Rong IM kit's ConversationListFragment (not served; no chat service): an empty list (id rc_list) with its header views and an empty text (id rc_conversation_list_empty_layout).
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ListView listView = new ListView(context);
        listView.setId(idOf(context, "rc_list"));
        for (View header : onAddHeaderView()) {
            listView.addHeaderView(header);
        }
        // The adapter is always empty, so only the header views and the empty text show. The real
        // fragment lists the user's conversations.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<>()));
        TextView emptyView = new TextView(context);
        emptyView.setId(idOf(context, "rc_conversation_list_empty_layout"));
        emptyView.setText("暂无会话");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(emptyView);
        listView.setEmptyView(emptyView);
        return root;
    }

    protected List<View> onAddHeaderView() {
        return new ArrayList<>();
    }

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    private static int idOf(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
