/*
 * Binds each welfare agency bean to a card showing a cover image, product title, coin count and a
 * struck-through price. Card width is computed once from the screen width in the constructor, then
 * adjusted per row in convert, so the first card gets extra width and left padding. The price
 * arrives in fen and is turned into a yuan string by changeF2Y.
 */
package com.belnevia.wisedu.user.welfareagency.itemtype;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.basis.util.ui.UIUtils;
import com.belnevia.wisedu.R;
import com.belnevia.wisedu.user.bean.WelfareAgencyBean;
import com.belnevia.wisedu.widget.recyclerview.base.ItemViewDelegate;
import com.belnevia.wisedu.widget.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class WelfareAgencyChildItemDelegate implements ItemViewDelegate<WelfareAgencyBean> {

    private Context context;


    /**
     * Two thirds of the screen width, so 1080 px gives 720 px; it is computed once and is not
     * updated afterwards.
     */
    private int itemWidth;

    public WelfareAgencyChildItemDelegate(Context context) {
        this.context = context;
        int scrW = UIUtils.getScreenWidth();
        itemWidth = scrW * 2 / 3;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_welfare_agency_child_item;
    }

    @Override
    public boolean isForViewType(WelfareAgencyBean item, int position) {
        // Returning true makes this delegate claim every item.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, WelfareAgencyBean welfareAgencyBean, int position) {

        LinearLayout commonItem = (LinearLayout) holder.getView(R.id.welfare_agency_item);
        if (commonItem != null) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)
                    commonItem.getLayoutParams();
            if(lp != null) {
                // With 720 px base width and 3x density, the first card is 750 px wide with 60 px
                // left padding, and later cards are 690 px wide with no left padding.
                if(position == 0){
                    commonItem.setPadding(UIUtils.dip2px(20),0,UIUtils.dip2px(7),0);
                    lp.width =itemWidth+ UIUtils.dip2px(10);
                }else{
                    commonItem.setPadding(0, 0, UIUtils.dip2px(7), 0);
                    lp.width = itemWidth - UIUtils.dip2px(10);
                }
                // Setting the params again makes the view lay out with the new width.
                commonItem.setLayoutParams(lp);
            }
        }

        holder.loadConsultImage(welfareAgencyBean.thumbnail,R.id.welfare_agency_cover);

        holder.setText(R.id.welfare_agency_good_title,welfareAgencyBean.product_name);

        TextView coinnum = (TextView)holder.getView(R.id.coin_num);
        coinnum.getPaint().setFakeBoldText(true);
        String coin = "";
        if(TextUtils.isEmpty(welfareAgencyBean.coin)){
            coin = "0";
        }else{
            coin = welfareAgencyBean.coin;
        }

        coinnum.setText(coin);

        TextView offerPrice = (TextView)holder.getView(R.id.offer_price);
        offerPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        offerPrice.setText("￥"+changeF2Y(welfareAgencyBean.price));

    }

    /**
     * 将分为单位的转换为元 （除100）
     */
    public  String changeF2Y(long amount) {
        // For example, 12345 becomes "123.45" and 5 becomes "0.05".
        BigDecimal decimal = BigDecimal.valueOf(amount).divide(new BigDecimal(100));
        DecimalFormat df=new DecimalFormat("0.00");
        return df.format(decimal.doubleValue());
    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
