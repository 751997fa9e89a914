/*
 * Custom avatar widget that shows either a circular loaded image or a coloured badge with the
 * nickname's first letter. initView reads the nickname, the background and the title size from XML
 * attributes. The binding adapter onAvatarViewInfo then chooses what to show. When both the url
 * and the nickname are empty it shows the not-logged-in icon. Otherwise it draws the letter badge
 * first and then starts a Glide load. A successful load hides the badge and shows the image, while
 * a failed one reapplies the badge. applyNicknameAvatar maps the letter's position in
 * DataConstant's avatar list to a background drawable.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elrotia.data.bindingadapter.ImageBindingAdapter;
import com.elrotia.data.constant.DataConstant;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.databinding.ViewAvatarBinding;

public class AvatarView extends BaseCustomView<ViewAvatarBinding> {
    public String nickname;

    /**
     * Drawable resource id from the avatarBackground attribute, falling back to
     * shape_avatar_normal when the attribute is unset.
     */
    public int avatarBackground;


    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_avatar;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);

        nickname = typedArray.getString(R.styleable.AvatarView_userNickName);

        avatarBackground = typedArray.getResourceId(R.styleable.AvatarView_avatarBackground, R.drawable.shape_avatar_normal);

        // The default is 0 and the size is applied in pixels, so leaving the attribute out gives
        // the name text a size of 0.
        float avatarTitleSize = typedArray.getDimension(R.styleable.AvatarView_avatarTitleSize, 0);
        mBinding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, avatarTitleSize);
        // Every read happens before recycle, because a recycled TypedArray must not be read again.
        typedArray.recycle();
    }

    @Override
    public void initData(Context context) {
    }

    @Override
    public void initEvent(Context context) {

    }

    public View getAvatarContentView() {
        return mBinding.rlAvatar;
    }

    public ImageView getAvatarView() {
        return mBinding.ivImage;
    }

    public TextView getTvName() {
        return mBinding.tvName;
    }


    @BindingAdapter(requireAll = false, value = {"onAvatarViewImage", "onAvatarViewNickname"})
    public static void onAvatarViewInfo(AvatarView view, String imageUrl, String nickname) {
        // With nothing to show, only the default icon is set, and the early return skips the image
        // load.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(nickname)) {
            view.getAvatarView().setImageResource(R.drawable.ic_avatar_unlogin);
            return;
        }
        // The letter badge is shown before the load starts, so something is visible while the
        // image is fetched.
        applyNicknameAvatar(nickname, view);
        ImageBindingAdapter.INSTANCE.loadCircleImageUrl(view.getAvatarView(), imageUrl, R.drawable.ic_avatar_unlogin, new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                applyNicknameAvatar(nickname, view);
                // Returning true tells Glide the failure is handled, so it does not put an error
                // drawable on the target and the badge stays visible.
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                view.getAvatarContentView().setVisibility(GONE);
                view.getAvatarView().setVisibility(VISIBLE);
                // Returning false lets Glide set the loaded image into the ImageView itself.
                return false;
            }
        });
    }

    /**
     * 根据昵称首字母设置头像背景和文字，昵称为空时显示未登录头像
     *
     * @param nickname 昵称
     * @param view     view
     */
    public static void applyNicknameAvatar(String nickname, AvatarView view) {
        if (!TextUtils.isEmpty(nickname)) {
            // Only the first character is matched, upper-cased; for example "alice" gives "A".
            String firstNickname = String.valueOf(nickname.charAt(0)).toUpperCase();
            int index = -1;
            for (int i = 0; i < DataConstant.INSTANCE.getAvatarNumber().length; i++) {
                String s = DataConstant.INSTANCE.getAvatarNumber()[i];
                if (s.equals(firstNickname)) {
                    index = i;
                    break;
                }
            }
            // A letter not in the list falls back to index 0, the red background.
            if (index == -1) index = 0;
            // Positions map in runs: 0 is red, 1–5 blue, 6–11 orange, 12–17 pink, 18–23 red, 24–29
            // violet and 30 or more cyan; for example, index 7 gives orange.
            if (index == 0) {
                view.getAvatarContentView().setBackgroundResource(R.drawable.ic_avatar_red);
            } else if (index <= 5) {
                view.getAvatarContentView().setBackgroundResource(R.drawable.ic_avatar_blue);
            } else if (index <= 11) {
                view.getAvatarContentView().setBackgroundResource(R.drawable.ic_avatar_orange);
            } else if (index <= 17) {
                view.getAvatarContentView().setBackgroundResource(R.drawable.ic_avatar_pink);
            } else if (index <= 23) {
                view.getAvatarContentView().setBackgroundResource(R.drawable.ic_avatar_red);
            } else if (index <= 29) {
                view.getAvatarContentView().setBackgroundResource(R.drawable.ic_avatar_violet);
            } else {
                view.getAvatarContentView().setBackgroundResource(R.drawable.ic_avatar_cyan);
            }
            view.getTvName().setText(firstNickname);
            view.getAvatarView().setVisibility(GONE);
            view.getAvatarContentView().setVisibility(VISIBLE);
        } else {
            // With no nickname only the image source changes; the visibility of the image and the
            // badge is left as it was.
            view.getAvatarView().setImageResource(R.drawable.ic_avatar_unlogin);
        }
    }
}
