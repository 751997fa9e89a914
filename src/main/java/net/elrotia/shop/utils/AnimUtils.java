/*
 * Plays the shop's small view animations: a pulse on a view, an image or count badge flying along
 * a curved path into the cart, and a falling flip. The flight methods add a temporary view to an
 * overlay layout, convert window positions from getLocationInWindow into coordinates relative to a
 * parent, animate along a quadratic curve whose control point sits halfway across at the start
 * height, and remove the temporary view when the animator ends. addGoodsAnim also pulses the cart
 * through playScaleAnim while the badge flies.
 */
package net.elrotia.shop.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elrotia.data.utils.DisplayUtils;
import com.orhanobut.logger.Logger;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CountInfo;
import net.elrotia.shop.bean.GoodsDetailsInfo;
import net.elrotia.shop.view.SlideDetailsLayout;
import net.elrotia.shop.widget.bezieranimation.BezierTypeEvaluator;

public class AnimUtils {

    /**
     * Grows the view from 60% to full size on both axes together over 1000 ms, easing in and out,
     * so it ends at normal scale.
     */
    public static void playScaleAnim(View view, ValueAnimator animator, GoodsDetailsInfo goodsInfo) {
        Animator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 1.0f);
        Animator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1.0f);
        animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(1000);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }


    public static void addCart(final ViewGroup mAnimLayout, final ImageView mIvGoods, View
            mImgCart, FragmentActivity activity) {
        //在mAnimLayout中添加一个商品小图
        final ImageView goods = new ImageView(activity);
        goods.setImageDrawable(mIvGoods.getDrawable());
        // The copy is fixed at 100 by 100 px and is moved only through translation below.
        mAnimLayout.addView(goods, new RelativeLayout.LayoutParams(100, 100));

        int[] parentLocation = new int[2];
        mAnimLayout.getLocationInWindow(parentLocation);

        int[] startLoc = new int[2];
        mIvGoods.getLocationInWindow(startLoc);

        int[] endLoc = new int[2];
        mImgCart.getLocationInWindow(endLoc);

        // 开始掉落的商品的起始点：商品起始点-父布局起始点+该商品图片的一半
        float startX = startLoc[0] - parentLocation[0] + mIvGoods.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + mIvGoods.getHeight() / 2;

        // 商品掉落后的终点坐标：购物车起始点-父布局起始点+购物车图片的1/5
        float toX = endLoc[0] - parentLocation[0] + mImgCart.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];

        // With the layout at (0, 100), the goods image at (40, 300) sized 80 by 80 and the cart at
        // (600, 1000) 100 wide, start is (80, 240), end (620, 900) and the control point (350,
        // 240), so the copy first moves sideways and then bends down toward the cart.
        Path path = new Path();
        path.moveTo(startX, startY);
        // 使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        // Reused every frame; the tangent array is null, so getPosTan fills only the x and y
        // position.
        final float[] posTan = new float[2];
        // ValueAnimator.ofFloat(0, mPathMeasure.getLength())创建从0到贝塞尔曲线长度的动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        // A linear interpolator over the path length makes the copy travel at constant speed along
        // the curve for 1000 ms.
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前的距离值
                float value = (float) animation.getAnimatedValue();
                // 获取该路径上该距离值时对应的坐标，并赋值到数组中
                mPathMeasure.getPosTan(value, posTan, null);
                // Translation is an offset from where the copy was laid out, so these
                // layout-relative coordinates land right when the copy sits at mAnimLayout's
                // top-left corner.
                goods.setTranslationX(posTan[0]);
                goods.setTranslationY(posTan[1]);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.d("onAnimationEnd1111111111111111111");
                // Removing the temporary copy on end keeps repeated adds from piling extra views
                // into the layout.
                mAnimLayout.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public static void addGoodsAnim(Context context, GoodsDetailsInfo goodsInfo, ViewGroup mAnimLayout,
                                    View mIvGoods, View mImgCart, SlideDetailsLayout slideDetailsLayout,
                                    CountInfo countInfo) {

        //1. 定义移动的线条入口
        int[] startLoc = new int[2]; //起始位置
        int[] endLoc = new int[2]; //终点位置
        int[] parentLoc = new int[2]; //当前view位置
        mIvGoods.getLocationInWindow(startLoc);
        mImgCart.getLocationInWindow(endLoc);
        // Both end points are measured against slideDetailsLayout, while the badge is placed in
        // mAnimLayout, so the two must share a window origin for the path to line up.
        slideDetailsLayout.getLocationInWindow(parentLoc);


        // The start becomes the top-center of the goods view, while the end stays at the cart's
        // top-left corner; with the layout at (0, 200), goods at (100, 400) 60 wide and the cart
        // at (500, 1100), start is (130, 200), end (500, 900) and control (315, 200).
        startLoc[0] += mIvGoods.getWidth() / 2;


        PointF startP = new PointF();     //起点
        PointF endP = new PointF();     //终点
        PointF controllP = new PointF(); //控制点
        startP.x = startLoc[0] - parentLoc[0];
        startP.y = startLoc[1] - parentLoc[1];
        endP.x = endLoc[0] - parentLoc[0];
        endP.y = endLoc[1] - parentLoc[1];
        controllP.x = (startP.x + endP.x) / 2;
        controllP.y = startP.y;

        TextView tvCurrentPrice = new TextView(context);
        tvCurrentPrice.setVisibility(View.VISIBLE);
        // The badge shows the item count from goodsInfo, in white on a yellow dot 18 dp square.
        tvCurrentPrice.setText(String.valueOf(goodsInfo.goodsCount));
        tvCurrentPrice.setTextColor(UIUtils.getColor(R.color.white));
        tvCurrentPrice.setGravity(Gravity.CENTER);
        tvCurrentPrice.setBackgroundResource(R.drawable.shape_yellow_point);
        tvCurrentPrice.setWidth((int) DisplayUtils.getDimension(R.dimen.dp_18));
        tvCurrentPrice.setHeight((int) DisplayUtils.getDimension(R.dimen.dp_18));
        mAnimLayout.addView(tvCurrentPrice, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvCurrentPrice.setX(startP.x);
        tvCurrentPrice.setY(startP.y);

        // ofObject gives BezierTypeEvaluator, which holds controllP, each fraction with startP and
        // endP to produce a PointF; no duration is set, so the ValueAnimator default applies.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controllP), startP, endP);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                tvCurrentPrice.setX(pointF.x);
                tvCurrentPrice.setY(pointF.y);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            // Android calls onAnimationEnd after onAnimationCancel, so on cancel both handlers
            // remove the badge.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mAnimLayout.removeView(tvCurrentPrice);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimLayout.removeView(tvCurrentPrice);
            }
        });

        valueAnimator.start();

        // The cart pulse starts at once, alongside the flight rather than after it.
        playScaleAnim(mImgCart, null, goodsInfo);
    }

    public static void addRewardsAnim(final View view) {
        // rotationX from 0 to 360 turns the view a full circle, so it ends upright; translationY
        // is not reset, so the view stays 150 px lower and a rerun jumps back to 0 first.
        ObjectAnimator secondTurnAnim = ObjectAnimator.ofFloat(view, "rotationX", 0, 360);
        ObjectAnimator firstTurnAnim = ObjectAnimator.ofFloat(view, "rotationX", 0, 360);
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view, "translationY", 0, 150f);

        secondTurnAnim.setDuration(500);
        firstTurnAnim.setDuration(500);
        translationAnim.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();

        AnimatorSet rotationTogether = new AnimatorSet();
        // firstTurnAnim runs first, then secondTurnAnim. The two 500 ms turns together span the 1
        // s drop.
        rotationTogether.play(secondTurnAnim).after(firstTurnAnim);

        animatorSet.playTogether(translationAnim, rotationTogether);
        animatorSet.start();
    }

}
