/*
 * Splits getPos into two steps. Subclasses must supply getPosition, and posOffset then runs on the
 * same MarginInfo.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * 位置回调的基类: 子类算出位置后再按 offset 统一偏移
 */
public abstract class OnBaseCallback implements HighLight.OnPosCallback {

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        // Order matters: posOffset sees the margins that getPosition has just written, so an
        // override can shift them by offset.
        getPosition(rightMargin, bottomMargin, rectF, marginInfo);
        posOffset(rightMargin, bottomMargin, rectF, marginInfo);
    }

    /**
     * 按 offset 移动提示视图, 默认不动; 子类可重写
     */
    public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
    }

    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
}
