/*
 * Builds the session dialog in the constructor from a dialog_comment layout with one text view and
 * three picture slots. Picture names are looked up through ImageCacheManager, and only slots whose
 * name and drawable are both non-null are filled and made visible. The single OK button routes to
 * this class's onClick, which dismisses.
 */
package com.bribeza.worktracker.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bribeza.worktracker.R;
import com.bribeza.worktracker.cache.ImageCacheManager;

/**
 * Shows the comment and the pictures of one session. The dialog opens itself from the
 * constructor; any argument may be null.
 */
public class CommentDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private Context mContext;
    private String mComment;
    private String[] mPictureNames;

    private AlertDialog dialog;

    public CommentDialog(Context context, String comment, String picture1Name, String picture2Name, String picture3Name) {
        super(context);
        mContext = context;
        mComment = comment;
        // Kept in slot order so index i pairs with the i-th picture view in buildCommentDialog.
        mPictureNames = new String[]{picture1Name, picture2Name, picture3Name};
        buildCommentDialog();
    }

    private void buildCommentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.label_comment));

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
        TextView commentText = dialogView.findViewById(R.id.comment_text);
        // Null, empty or whitespace-only comments show the no-comments label; for example "  "
        // trims to empty and falls back.
        commentText.setText(mComment == null || mComment.trim().isEmpty()
                ? mContext.getString(R.string.label_no_comments) : mComment);

        ImageCacheManager imageCacheManager = new ImageCacheManager(mContext);
        int[] pictureViews = {R.id.comment_picture_1, R.id.comment_picture_2, R.id.comment_picture_3};
        // Both arrays have three entries, so i runs 0 to 2. With picture2Name null and the other
        // two cached, slots 1 and 3 are shown and slot 2 is left as the layout defines it.
        for (int i = 0; i < pictureViews.length; i++) {
            if (mPictureNames[i] == null)
                continue;
            Drawable picture = imageCacheManager.getDrawable(mPictureNames[i]);
            if (picture != null) {
                ImageView imageView = dialogView.findViewById(pictureViews[i]);
                imageView.setImageDrawable(picture);
                imageView.setVisibility(View.VISIBLE);
            }
        }

        builder.setView(dialogView);
        builder.setPositiveButton(android.R.string.ok, this);

        dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
