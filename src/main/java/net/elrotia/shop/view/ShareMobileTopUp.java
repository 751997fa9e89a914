/*
 * Fills a vertical block with a reward sentence and an invite button built in code. setData
 * formats the two reward amounts behind the currency sign from KiliUtils. It also binds the button
 * so it passes a message with the user's invitation code to KiliUtils.share.
 */
package net.elrotia.shop.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.elrotia.shop.bean.MobileTopUpInfo;
import net.elrotia.shop.common.KiliUtils;

/**
 * The invite block of the airtime top-up pages: what an invited friend and the user earn, and a
 * button that shares the user's invitation code.
 */
public class ShareMobileTopUp extends LinearLayout {

    private final TextView instruction;
    private final Button shareButton;

    public ShareMobileTopUp(Context context) {
        this(context, null);
    }

    public ShareMobileTopUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        instruction = new TextView(context);
        shareButton = new Button(context);
        // The button does nothing until setData binds its click.
        shareButton.setText("Invite friends");
        addView(instruction);
        addView(shareButton);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, and only affects the sentence, not the button.
     */
    public void setInstructionVisibility(int visibility) {
        instruction.setVisibility(visibility);
    }

    public void setData(Activity activity, MobileTopUpInfo info) {
        // The fields are formatted with %s, so a sign of "$" with rewards 5 and 2 reads "Your
        // friend gets $5, you get $2 on their top-up."
        instruction.setText(String.format("Your friend gets %s%s, you get %s%s on their top-up.",
                KiliUtils.getCurrencySign(), info.invite_people_reward, KiliUtils.getCurrencySign(), info.invite_people_topup_reward));
        // The click captures this activity and info, and calling setData again replaces both.
        shareButton.setOnClickListener(v -> KiliUtils.share(activity,
                "Top up your airtime on Elrotia with my invitation code " + info.inviteCode));
    }
}
