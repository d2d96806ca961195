/*
 * Shows one image of a content item as a pager page; the arguments give the content, the page
 * position, the image total and whether the toolbar stays visible. onViewCreated sets the counter
 * text, loads the image at that position with Glide and attaches a click listener to the whole
 * page.
 */
package app.content.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telvoto.comorecuperarfotosarchivosguia.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.joooonho.SelectableRoundedImageView;

import ads.FeatureFlags;
import model.Content;
import toolbar.ToolbarActivity;

public final class ImagePageFragment extends Fragment {

    public Content content;

    /*
     * Content Views
     */
    public ConstraintLayout parentLayout;
    public SelectableRoundedImageView sliderImage;
    public TextView imageNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        parentLayout = view.findViewById(R.id.const_parent);
        sliderImage = view.findViewById(R.id.slider_image);
        imageNumber = view.findViewById(R.id.image_number);

        if (FeatureFlags.enabled) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Context context = getContext();
                if (context != null) {
                    FeatureFlags.apply(activity, context);
                }
            }
        }

        Bundle args = getArguments();
        if (args != null) {
            // Missing keys read as 0 and false, so a page whose arguments lack them counts as
            // position 0 and hides the toolbar.
            int position = args.getInt("position");
            int imagesCount = args.getInt("total");

            if (!args.getBoolean("showToolbar")) {
                ToolbarActivity activity = (ToolbarActivity) requireActivity();
                activity.getToolbarController().hide();
            }

            if (imageNumber != null) {
                // Position is zero-based while the counter is shown one-based; position 0 of 3
                // images reads "1/3".
                imageNumber.setText(String.format("%d/%d", position + 1, imagesCount));
            }

            content = (Content) args.getSerializable("content");

            if (content != null) {
                // The position indexes the content's image list, so it must be below that list's
                // size; the launcher icon shows until the image arrives.
                RequestBuilder<Drawable> requestBuilder = Glide.with(requireActivity())
                        .load(Uri.parse(content.getImages().get(position)))
                        .placeholder(R.mipmap.ic_launcher);
                requestBuilder.into(sliderImage);

                // OnClick Image
                if (parentLayout != null) {
                    parentLayout.setOnClickListener(new ImagePageClickListener(this));
                }
            }
        }
    }
}
