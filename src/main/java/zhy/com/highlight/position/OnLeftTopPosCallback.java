/*
 * Fills a HighLight.MarginInfo with margins derived from a highlighted RectF and two integer
 * offsets, overriding the base callback's getPosition.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnLeftTopPosCallback extends OnBaseCallback {

    private int leftOffset;//偏移量
    private int topOffset;

    public OnLeftTopPosCallback(int leftOffset, int topOffset) {
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
    }

    public OnLeftTopPosCallback() {}
    /**
     * This constructor hands its offset to the base class, so leftOffset and topOffset stay 0.
     */
    public OnLeftTopPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        // Example: a rect 100 wide with rightMargin 20 and leftOffset 5 gives rightMargin 125.
        marginInfo.rightMargin = rectF.width() + rightMargin + leftOffset;
        marginInfo.topMargin = rectF.top;

        // Horizontal centre of the rect: right minus half the width.
        marginInfo.leftMargin = rectF.right - rectF.width()/2;
        marginInfo.bottomMargin =rectF.height()+ bottomMargin + topOffset;
    }
}
