package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.ReviewBindingImpl;
import app.binding.UpdateBindingImpl;
import app.binding.UpdateDialogBinding;

import binding.core.BinderMapper;
import binding.core.BindingComponent;
import binding.core.library.adapters.AdaptersBinderMapper;

import helpers.text.builder.outline.StringConcat;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;
import java.util.List;

public class LayoutBinderMapper extends BinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 must mean
   * unknown.
   */
  private static final int LAYOUT_ACTIVITYUPDATE = 1;

  private static final int LAYOUT_DIALOGPRODUCTCOMMENT = 2;

  private static final int LAYOUT_DIALOGUPDATE = 3;

  /**
   * Maps a layout resource id to one of the local constants above.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    layoutIds.put(R.layout.dialog_product_comment, LAYOUT_DIALOGPRODUCTCOMMENT);
    layoutIds.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layouts not in layoutIds fall through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYUPDATE: {
          // The tag must match exactly; any other value throws rather than returning null.
          if ("layout/activity_update_0".equals(tag)) {
            return new UpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for activity_update is invalid. Received: ", tag));
        }
        case LAYOUT_DIALOGPRODUCTCOMMENT: {
          if ("layout/dialog_product_comment_0".equals(tag)) {
            return new ReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for dialog_product_comment is invalid. Received: ", tag));
        }
        case LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new UpdateDialogBinding(component, view);
          }
          throw new IllegalArgumentException(StringConcat.concat("The tag for dialog_update is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(BindingComponent component, View[] views,
      int layoutId) {
    // Null or empty view arrays return null before any lookup.
    if (views != null && views.length != 0) {
      int localizedLayoutId = layoutIds.get(layoutId);
      if (localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public List<BinderMapper> getDelegates() {
    // A new list is built on each call, holding one adapters mapper.
    ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(1);
    result.add(new AdaptersBinderMapper());
    return result;
  }
}
