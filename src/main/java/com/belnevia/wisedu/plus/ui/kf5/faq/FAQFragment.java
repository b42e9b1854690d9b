/*
 * Shows a help list loaded from the network in a RecyclerView with a static header. Tapping an
 * item opens its detail, the bottom rows open feedback history or a new feedback form, and the
 * title bar's right action opens online feedback. One list instance is shared by the adapter and
 * the network callback: results are appended to it, then the header wrapper is refreshed.
 */
package com.belnevia.wisedu.plus.ui.kf5.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belnevia.wisedu.R;
import com.belnevia.wisedu.plus.base.MvpFragment;
import com.belnevia.wisedu.plus.ui.kf5.faq.adapter.FAQAdapter;
import com.belnevia.wisedu.plus.utils.JumpUtils;
import com.belnevia.wisedu.plus.widget.TitleBar;
import com.belnevia.wisedu.widget.recyclerview.MultiItemTypeAdapter;
import com.belnevia.wisedu.widget.recyclerview.decoration.DividerNoHeadDecoration;
import com.belnevia.wisedu.widget.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.ixsalio.http.model.FAQListBean;
import com.ixsalio.http.rxjava.RetrofitManage;
import com.ixsalio.http.rxjava.TransformUtils;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Views come from Butter Knife bindings, so they are usable only after binding in the view
 * lifecycle.
 */
public class FAQFragment extends MvpFragment {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.faq_recycler)
    RecyclerView faqRecycler;
    @BindView(R.id.faq_line)
    View faqLine;
    @BindView(R.id.history_feedback_txt)
    TextView historyFeedbackTxt;
    @BindView(R.id.my_feedback_txt)
    TextView myFeedbackTxt;
    @BindView(R.id.relative_bottom_faq)
    RelativeLayout relativeBottomFaq;
    @BindView(R.id.rl_history_feedback)
    RelativeLayout rlHistoryFeedback;
    @BindView(R.id.rl_my_feedback)
    RelativeLayout rlMyFeedback;
    /**
     * Wrapped by wrapper; never set on the RecyclerView directly.
     */
    FAQAdapter adapter;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    /**
     * The same instance given to FAQAdapter; it is changed in place, never replaced, so the
     * adapter sees new items.
     */
    List<FAQListBean.DataBean> list;
    HeaderAndFooterWrapper wrapper;
    private static final String FORM_ID = "1051401";
    private static final String PAGE_SIZE = "100";
    private static final String PAGE_INDEX = "1";


    public static FAQFragment newInstance() {
        FAQFragment faqFragment = new FAQFragment();
        return faqFragment;
    }

    @Override
    public void inject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_faq;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first, because getFAQList's callback writes to list and notifies wrapper,
        // both created in init.
        init();
        getFAQList();
        // The new-feedback indicator starts hidden; its click handler also hides it.
        ivNew.setVisibility(View.GONE);
    }

    private void init() {
        // Inflated with no parent, since HeaderAndFooterWrapper attaches it as a header row.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_faq_header, null);
        TextView faqTitle = (TextView) header.findViewById(R.id.faq_head_title);
        faqTitle.getPaint().setFakeBoldText(true);

        list = new ArrayList<>();
        adapter = new FAQAdapter(getActivity(), list);
        // The wrapper puts header rows before the adapter's items, so wrapper positions are
        // shifted by the header count.
        wrapper = new HeaderAndFooterWrapper(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        faqRecycler.setLayoutManager(layoutManager);
        faqRecycler.addItemDecoration(new DividerNoHeadDecoration(1, true));
        wrapper.addHeaderView(header);
        // The RecyclerView holds the wrapper, which is why data changes are announced through
        // wrapper rather than adapter.
        faqRecycler.setAdapter(wrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Converts a wrapper position into a list index. With one header, position 1 maps
                // to index 0, and the header itself gives -1, which the range check rejects.
                int pos = position - wrapper.getHeadersCount();
                if (pos >= 0 && pos < list.size()) {
                    FAQListBean.DataBean item = list.get(pos);
                    if (item == null) {
                        return;
                    }
                    // Only the item's content string is passed on to the detail screen.
                    JumpUtils.jump2FAQDetail(getNotNullActivity(), item.getContent());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rlHistoryFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivNew.setVisibility(View.GONE);
                JumpUtils.jump2FAQHistoryFeedback(getNotNullActivity());
            }
        });
        rlMyFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the feedback form with complete_status as the feed type.
                JumpUtils.jump2FeedBack(getNotNullActivity(), "complete_status");
            }
        });
        titleBar.setRightActionClickListener(new TitleBar.RightActionClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's right action leads to online feedback.
                JumpUtils.jump2FAQOnlineFeedback(getNotNullActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests the FAQ list once per view creation. Each result is added to the end of list rather
     * than replacing it. Errors and completion do nothing, so a failed request leaves only the
     * header showing.
     */
    private void getFAQList() {
        RetrofitManage.getInstance().getFAQList().compose(TransformUtils.<FAQListBean>defaultSchedulers())
                .subscribe(new Subscriber<FAQListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FAQListBean faqListBean) {
                        List<FAQListBean.DataBean> dataBeanList = faqListBean.getData();

                        // Appends without clearing, so a second call would show duplicate entries.
                        list.addAll(dataBeanList);

                        // Notifies the wrapper so header offsets stay correct while the new rows
                        // are drawn.
                        wrapper.notifyDataSetChanged();
                    }
                });
    }

}
