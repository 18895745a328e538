/*
 * Builds and shows a single app-wide AlertDialog, configured through a fluent Builder that
 * collects a dialog kind, texts, colors, alignments, listeners and flags. Builder.build() wraps
 * the Builder in a LanbelorDialog, and show() then creates an AlertDialog with the kind's theme,
 * shows it, and swaps in the kind's layout. The AlertDialog lives in one static field shared by
 * every instance, so show() dismisses whatever is still on screen before making a new one. Both
 * static closeDialog methods act on whatever that field holds. show() tags the window's decor view
 * with the Builder, which is how closeDialog(DialogEnum) tells which kind is currently up.
 */
package com.lanbelor.app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanbelor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is protected, so callers outside the package get instances through
 * Builder.build(). Each instance only holds its Builder until show() reads it.
 */
@SuppressLint("CutPasteId")
public class LanbelorDialog {

    /**
     * Alignment choices the Builder records for the title, the content and each button. The
     * Builder defaults put the positive button right, the negative button left and everything else
     * center.
     */
    public enum DialogGravityEnum {
        GRAVITY_LEFT, GRAVITY_CENTER, GRAVITY_RIGHT
    }

    /**
     * Kind of dialog, which picks the window theme through getStyleForType and the content layout
     * through getLayoutForType. UNKNOWN is the Builder's default and makes show() return before
     * anything is created.
     */
    public enum DialogEnum {
        SINGLE, MULTI, LIST, LOADING, UNKNOWN;

        /**
         * MULTI shares SINGLE's layout. UNKNOWN maps to -1, which show() reads as "no content
         * view". Switching on a null type throws, so show() filters null out first.
         */
        private static int getLayoutForType(DialogEnum type) {
            int returnValue = -1;
            switch (type) {
                case SINGLE:
                case MULTI:
                    returnValue = R.layout.common_dialog_toast;
                    break;
                case LIST:
                    returnValue = R.layout.common_dialog_toast_list;
                    break;
                case LOADING:
                    returnValue = R.layout.common_load_anim;
                    break;
            }
            return returnValue;

        }

        /**
         * SINGLE, MULTI and LIST share the platform dialog theme, and LOADING gets the app's
         * transparent style. UNKNOWN falls through to 0, which leaves the choice to
         * AlertDialog.Builder's default theme. As with the layout lookup, a null type throws from
         * the switch.
         */
        public static int getStyleForType(DialogEnum type) {
            int style = 0;
            switch (type) {
                case SINGLE:
                case MULTI:
                case LIST:
                    style = android.R.style.Theme_DeviceDefault_Dialog;
                    break;
                case LOADING:
                    style = R.style.dialog_transparent;
                    break;
            }
            return style;
        }
    }

    /**
     * The one dialog shared by all LanbelorDialog instances. show() replaces it, and both
     * closeDialog methods cancel it and null it. Because it is static, a second show() from any
     * instance takes down the first dialog.
     */
    private static AlertDialog customDialog = null;


    private Builder builder = null;

    protected LanbelorDialog(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {


        /**
         * Left at UNKNOWN, show() does nothing, so every caller has to pick a kind through
         * dialogEnum().
         */
        protected DialogEnum dialogEnum = DialogEnum.UNKNOWN;

        protected CharSequence titleName = "";
        protected int titleColor = Color.WHITE;
        protected DialogGravityEnum titleGravityEnum = DialogGravityEnum.GRAVITY_CENTER;

        protected CharSequence contentName = "";
        protected int contentColor = Color.WHITE;
        protected DialogGravityEnum contentGravityEnum = DialogGravityEnum.GRAVITY_CENTER;
        protected float contentLineSpacingMultiplier = 1.3f;

        protected CharSequence btnPositiveText = "";
        protected int btnPositiveColor = Color.WHITE;
        protected DialogGravityEnum btnPositiveGravityEnum = DialogGravityEnum.GRAVITY_RIGHT;

        protected CharSequence btnNeutralText = "";
        protected int btnNeutralColor = Color.WHITE;
        protected DialogGravityEnum btnNeutralGravityEnum = DialogGravityEnum.GRAVITY_CENTER;

        protected CharSequence btnNegativeText = "";
        protected int btnNegativeColor = Color.WHITE;
        protected DialogGravityEnum btnNegativeGravityEnum = DialogGravityEnum.GRAVITY_LEFT;

        private boolean isAutoDismiss = true;
        /**
         * Passed to setCanceledOnTouchOutside in show(); set through cancelableOnTouchOutside(),
         * not through cancelable().
         */
        private boolean isDismissOnTouchOutside = true;

        protected DialogInterface.OnDismissListener onDismissListener = null;
        protected DialogInterface.OnCancelListener onCancelListener = null;
        protected DialogInterface.OnShowListener onShowListener = null;
        protected DialogInterface.OnKeyListener onKeyListener = null;

        /**
         * Passed to setCancelable in show(), independently of the touch-outside flag.
         */
        protected boolean cancelable = true;

        /**
         * Holds the Builder's own copy of the list items; see dialogList(List).
         */
        protected List<String> dialogList = new ArrayList<>();

        protected OnCustomDialogListener customDialogListener = null;

        protected OnDialogListListener dialogListListener = null;

        /**
         * Used by the resource-id setters to resolve strings and colors. For show() to display
         * anything it must be an Activity that is not finishing.
         */
        protected final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dialogEnum(DialogEnum dialogEnum) {
            this.dialogEnum = dialogEnum;
            return this;
        }

        /**
         * A null context or an id of 0 or less leaves the title unchanged. Otherwise the resolved
         * string goes through titleName(CharSequence), so that method's empty check applies too.
         * The other int-id text setters below follow the same pattern.
         */
        public Builder titleName(int titleNameId) {
            if (context != null && titleNameId > 0) {
                titleName(context.getString(titleNameId));
            }
            return this;
        }

        /**
         * Null or empty text is ignored, so a title already set is kept and this setter cannot
         * clear it back to empty. The content and button text setters behave the same way.
         */
        public Builder titleName(CharSequence titleName) {
            if (!TextUtils.isEmpty(titleName)) {
                this.titleName = titleName;
            }
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Resolves the color id with Resources.getColor and stores the resulting ARGB int through
         * titleColor(). The guard is the same as for titleName(int), and the other ByRes color
         * setters match it.
         */
        public Builder titleColorByRes(int titleColorId) {
            if (context != null && titleColorId > 0) {
                titleColor(context.getResources().getColor(titleColorId));
            }
            return this;
        }

        public Builder titleGravityEnum(DialogGravityEnum titleGravityEnum) {
            this.titleGravityEnum = titleGravityEnum;
            return this;
        }

        public Builder contentName(int contentId) {
            if (context != null && contentId > 0) {
                contentName(context.getString(contentId));
            }
            return this;
        }

        /**
         * Content text is the one Builder text that show() checks. SINGLE and MULTI dialogs are
         * not shown while it is empty.
         */
        public Builder contentName(CharSequence contentName) {
            if (!TextUtils.isEmpty(contentName)) {
                this.contentName = contentName;
            }
            return this;
        }

        public Builder contentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder contentColorByRes(int contentColorId) {
            if (context != null && contentColorId > 0) {
                contentColor(context.getResources().getColor(contentColorId));
            }
            return this;
        }

        public Builder contentGravityEnum(DialogGravityEnum contentGravityEnum) {
            this.contentGravityEnum = contentGravityEnum;
            return this;
        }

        public Builder contentLineSpacingMultiplier(float contentLineSpacingMultiplier) {
            this.contentLineSpacingMultiplier = contentLineSpacingMultiplier;
            return this;
        }

        public Builder btnPositiveText(int btnPositiveTextId) {
            if (context != null && btnPositiveTextId > 0) {
                btnPositiveText(context.getString(btnPositiveTextId));
            }
            return this;
        }

        public Builder btnPositiveText(CharSequence btnPositiveText) {
            if (!TextUtils.isEmpty(btnPositiveText)) {
                this.btnPositiveText = btnPositiveText;
            }
            return this;
        }

        public Builder btnPositiveColor(int btnPositiveColor) {
            this.btnPositiveColor = btnPositiveColor;
            return this;
        }

        public Builder btnPositiveColorByRes(int btnPositiveColorId) {
            if (context != null && btnPositiveColorId > 0) {
                btnPositiveColor(context.getResources().getColor(btnPositiveColorId));
            }
            return this;
        }

        public Builder btnPositiveGravityEnum(DialogGravityEnum btnPositiveGravityEnum) {
            this.btnPositiveGravityEnum = btnPositiveGravityEnum;
            return this;
        }

        public Builder btnNeutralText(int btnNeutralTextId) {
            if (context != null && btnNeutralTextId > 0) {
                btnNeutralText(context.getString(btnNeutralTextId));
            }
            return this;
        }

        public Builder btnNeutralText(CharSequence btnNeutralText) {
            if (!TextUtils.isEmpty(btnNeutralText)) {
                this.btnNeutralText = btnNeutralText;
            }
            return this;
        }

        public Builder btnNeutralColor(int btnNeutralColor) {
            this.btnNeutralColor = btnNeutralColor;
            return this;
        }

        public Builder btnNeutralColorByRes(int btnNeutralColorId) {
            if (context != null && btnNeutralColorId > 0) {
                btnNeutralColor(context.getResources().getColor(btnNeutralColorId));
            }
            return this;
        }

        public Builder btnNeutralGravityEnum(DialogGravityEnum btnNeutralGravityEnum) {
            this.btnNeutralGravityEnum = btnNeutralGravityEnum;
            return this;
        }

        public Builder btnNegativeText(int btnNegativeTextId) {
            if (context != null && btnNegativeTextId > 0) {
                btnNegativeText(context.getString(btnNegativeTextId));
            }
            return this;
        }

        public Builder btnNegativeText(CharSequence btnNegativeText) {
            if (!TextUtils.isEmpty(btnNegativeText)) {
                this.btnNegativeText = btnNegativeText;
            }
            return this;
        }

        public Builder btnNegativeColor(int btnNegativeColor) {
            this.btnNegativeColor = btnNegativeColor;
            return this;
        }

        public Builder btnNegativeColorByRes(int btnNegativeColorId) {
            if (context != null && btnNegativeColorId > 0) {
                btnNegativeColor(context.getResources().getColor(btnNegativeColorId));
            }
            return this;
        }

        public Builder btnNegativeGravityEnum(DialogGravityEnum btnNegativeGravityEnum) {
            this.btnNegativeGravityEnum = btnNegativeGravityEnum;
            return this;
        }

        public Builder onShowListener(DialogInterface.OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        public Builder onDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder onCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder onKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        // 自动消失
        public Builder autoDismiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }

        public Builder cancelableOnTouchOutside(boolean cancelable) {
            this.isDismissOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Replaces the current items with a copy of the argument, so later changes to the caller's
         * list are not seen. The field is re-created if a subclass nulled it. A null argument
         * throws from addAll after the old items have already been cleared.
         */
        public Builder dialogList(List<String> dialogList) {
            if (this.dialogList == null) {
                this.dialogList = new ArrayList<String>();
            }
            this.dialogList.clear();
            this.dialogList.addAll(dialogList);
            return this;
        }

        /**
         * The new dialog holds this same Builder, not a snapshot, so Builder changes made before
         * show() still take effect.
         */
        public LanbelorDialog build() {
            LanbelorDialog haoChangDialog = new LanbelorDialog(this);
            return haoChangDialog;
        }

        public Builder onCustomDialogListener(OnCustomDialogListener customDialogListener) {
            this.customDialogListener = customDialogListener;
            return this;
        }

        public Builder onDialogListListener(OnDialogListListener dialogListListener) {
            this.dialogListListener = dialogListListener;
            return this;
        }

        public interface OnDialogListListener {
            public void onSelectItem(int listItemIndex);
        }

        public interface OnCustomDialogListener {
            public void onOkClick();

            public void onCancelClick();

            public void onOnlyCancelClick();
        }

    }

    /**
     * The order matters: guards, replacing the previous dialog, window features and flags, show,
     * content view, tag, then listeners.
     */
    public void show() {
        // Returns silently unless the context is a live Activity and a real kind was chosen.
        // Testing for null here also keeps the DialogEnum switches from ever seeing null.
        if (builder.context == null || !(builder.context instanceof Activity) || ((Activity) builder.context).isFinishing() || builder.dialogEnum == null || builder.dialogEnum == DialogEnum.UNKNOWN) {
            return;
        }
        // Only one dialog may exist. A dialog still showing is dismissed, any exception from
        // dismiss is swallowed, and the field is cleared before the replacement is built.
        if (customDialog != null && customDialog.isShowing()) {
            try {
                customDialog.dismiss();
            } catch (Exception e) {
            }
            customDialog = null;
        }

        // SINGLE and MULTI need content text. Without it this returns after the previous dialog is
        // already gone, leaving nothing on screen.
        if ((builder.dialogEnum == DialogEnum.SINGLE || builder.dialogEnum == DialogEnum.MULTI) && TextUtils.isEmpty(builder.contentName)) {
            return;
        }


        // create() builds the dialog without showing it, so window features and flags can still be
        // changed below.
        customDialog = new AlertDialog.Builder(builder.context, DialogEnum.getStyleForType(builder.dialogEnum)).create();
        // LIST keeps the window's title feature and every other kind drops it. Window features
        // have to be requested before the content is installed, which show() does.
        if (builder.dialogEnum != DialogEnum.LIST) {
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Every kind gets the fullscreen flag and is told about touches outside the window.
        customDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        customDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        // SINGLE and MULTI get one window animation, and LIST gets another plus a transparent
        // window background. LOADING relies only on its transparent style.
        if (builder.dialogEnum == DialogEnum.SINGLE || builder.dialogEnum == DialogEnum.MULTI) {
            customDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        } else if (builder.dialogEnum == DialogEnum.LIST) {
            customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            customDialog.getWindow().setWindowAnimations(R.style.dialogListWindowAnim);
        }
        // Both flags must be set before show() so that they apply from the first touch and key
        // press.
        customDialog.setCanceledOnTouchOutside(builder.isDismissOnTouchOutside);
        customDialog.setCancelable(builder.cancelable);

        // The show listener must be in place before show(), which fires it.
        if (builder.onShowListener != null) {
            customDialog.setOnShowListener(builder.onShowListener);
        }

        // The dialog is shown first and only then given its content view. That way the kind's
        // layout replaces the content AlertDialog installs when it is shown.
        customDialog.show();

        int layout = DialogEnum.getLayoutForType(builder.dialogEnum);

        // Kinds without a layout stop here. The bare window stays on screen, untagged and with no
        // listeners attached.
        if (layout < 0) {
            return;
        }

        // SINGLE and MULTI get the toast layout, LIST gets the list layout and LOADING gets the
        // loading animation layout.
        customDialog.getWindow().setContentView(layout);


        // The Builder is stored as the decor view's tag so that closeDialog(DialogEnum) can read
        // the kind back later.
        View rootDecor = customDialog.getWindow().getDecorView();
        rootDecor.setTag(builder);

        // Cancel, dismiss and key listeners are attached only when the Builder holds one. The show
        // listener was already set before show().
        if (builder.onCancelListener != null) {
            customDialog.setOnCancelListener(builder.onCancelListener);
        }

        if (builder.onDismissListener != null) {
            customDialog.setOnDismissListener(builder.onDismissListener);
        }

        if (builder.onKeyListener != null) {
            customDialog.setOnKeyListener(builder.onKeyListener);
        }


        switch (builder.dialogEnum) {


        }


    }


    /**
     * cancel() is used rather than dismiss(), so a registered cancel listener fires before the
     * dismiss listener. A dialog that is not showing keeps its reference. On any exception the
     * trace is printed and the field is cleared, so the next show() starts fresh.
     */
    public static synchronized void closeDialog() {
        try {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.cancel();
                customDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            customDialog = null;
        }

    }

    /**
     * Closes only if the dialog on screen was built for this kind. For example,
     * closeDialog(LOADING) leaves a SINGLE dialog up. Only dialogs that reached setTag in show()
     * can match.
     */
    public static synchronized void closeDialog(DialogEnum dialogType) {

        // A null kind, no dialog, or a dialog that is not showing all make this a no-op.
        if (dialogType == null || customDialog == null || !customDialog.isShowing()) {
            return;
        }

        View decorView = customDialog.getWindow().getDecorView();
        if (decorView != null) {
            Object tagObject = decorView.getTag();
            // Only a Builder tag carries a kind. A window that never got the tag is left open by
            // this method, even though closeDialog() would close it.
            if (tagObject != null && tagObject instanceof Builder) {
                Builder builder = (Builder) tagObject;
                if (builder.dialogEnum == dialogType) {
                    // closeDialog() is also synchronized on the same class, and the lock is
                    // reentrant, so calling it while holding the lock is allowed.
                    closeDialog();
                }
            }
        }
    }


}
