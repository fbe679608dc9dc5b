/*
 * Shows a list of messages, each with an unread dot, inside a pull-to-refresh frame. Each resume
 * starts an automatic refresh. The refresh handler checks the network and, when
 * StatsReporter.getInstance() returns an instance, sets refreshFlag to 1 and ends the refresh at
 * once; the handler requests no data itself. The inner MessageAdapter draws from its own messages
 * list. A click on a row's detail button hides the dot and marks an unread message read.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseFragment;
import com.garlelor.midezhidian.agent.common.StatsReporter;
import com.garlelor.midezhidian.agent.model.AllianceInfo;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * refreshLayout and mRecyclerView.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    int refreshFlag;

    private MessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.fragment_home, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Time t = new Time();
        t.setToNow();
        int hour = t.hour;
        int minute = t.minute;
        PullRefreshStyler.applyStyle(getActivity(), refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When the check returns true, the pull is ended at once.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                } else {
                    // When getInstance() returns null, nothing else happens in this handler,
                    // refreshComplete included.
                    if(StatsReporter.getInstance()!=null){
                        refreshFlag=1;
                        refreshLayout.refreshComplete();
                    }
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests mRecyclerView rather than the content view passed in, so pulling depends
                // on the list itself being able to be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);

        adapter = new MessageAdapter(getActivity());
        WrapperAdapter<MessageAdapter.MessageViewHolder> wrapperAdapter = new WrapperAdapter<MessageAdapter.MessageViewHolder>(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers autoRefresh until the view's queue reaches it, so every resume runs the
        // refresh handler again.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Binds AllianceInfo entries to rows. Read state lives in each entry's status and clicked
     * fields, and those fields are changed in place.
     */
    final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
        Context context;
        /**
         * Starts empty. getItemCount also treats a null list as empty.
         */
        List<AllianceInfo> messages = new ArrayList<AllianceInfo>();

        public MessageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_message, parent, false));
        }

        @Override
        public void onBindViewHolder(final MessageViewHolder holder, int position) {
            // Guards against indexing a null or empty list.
            if (messages != null && messages.size() > 0) {

                // "0" marks an unread message
                if ("0".equals(messages.get(holder.getAdapterPosition()).status)) {
                    holder.statusIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.statusIcon.setVisibility(View.INVISIBLE);
                }
                // Every read uses holder.getAdapterPosition(), the holder's current position,
                // rather than the position argument.
                holder.content.setText(messages.get(holder.getAdapterPosition()).content);
                holder.createTime.setText(messages.get(holder.getAdapterPosition()).createTime);
                holder.source.setText(messages.get(holder.getAdapterPosition()).source);

                // A new listener is set on each bind. It reads the position at click time, so it
                // acts on the message the holder shows then.
                holder.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dot is hidden on every click, before the read-state check.
                        holder.statusIcon.setVisibility(View.INVISIBLE);

                        // The first click on an unread message marks it as read
                        if (!messages.get(holder.getAdapterPosition()).clicked && "0".equals(messages.get(holder.getAdapterPosition()).status)) {
                            messages.get(holder.getAdapterPosition()).status = "1";
                        } else {
                            // Reached when the message was clicked before or was not unread.
                            switch (messages.get(holder.getAdapterPosition()).source) {
                                case "巡检流程": {
                                    break;
                                }
                                case "维修流程": {
                                    break;
                                }
                                case "盘点流程": {
                                    break;
                                }
                            }
                        }
                        // Example: on an unread message, the first click sets status "1" and
                        // clicked, and a second click takes the else branch.
                        messages.get(holder.getAdapterPosition()).clicked = true;
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // A null or empty list both give 0.
            return messages != null && messages.size() > 0 ? messages.size() : 0;
        }

        /**
         * Looks up its views once when created, so binding only sets text, visibility and the
         * click listener.
         */
        final class MessageViewHolder extends RecyclerView.ViewHolder {
            ImageView statusIcon;
            ImageView openIcon;
            TextView source;
            TextView content;
            TextView createTime;
            LinearLayout detailButton;

            public MessageViewHolder(View itemView) {
                super(itemView);
                statusIcon = (ImageView) itemView.findViewById(R.id.status);
                openIcon = (ImageView) itemView.findViewById(R.id.btn_message_open);
                source = (TextView) itemView.findViewById(R.id.source);
                content = (TextView) itemView.findViewById(R.id.content);
                createTime = (TextView) itemView.findViewById(R.id.createTime);
                detailButton = (LinearLayout) itemView.findViewById(R.id.bt_detail);

            }
        }

    }


}
