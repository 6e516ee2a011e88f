/*
 * Data binding mapper for three layouts. A static table turns each layout resource id into a local
 * code, and getDataBinder checks the view's tag against the expected "layout/<name>_0" string
 * before building that layout's binding class. getLayoutId does the reverse lookup from tag to
 * resource id. collectDependencies adds the base adapters mapper, so lookups that fall outside
 * these three layouts can be served by that mapper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ReviewBindingImpl;
import app.binding.UpdateBindingImpl;
import app.binding.UpdateDialogBinding;

import app.util.ViewHelper;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYUPDATE = 1;

  private static final int LAYOUT_DIALOGPRODUCTCOMMENT = 2;

  private static final int LAYOUT_DIALOGUPDATE = 3;

  /**
   * Maps layout resource id to local code 1 to 3; 0 is reserved for an unknown layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    layoutIds.put(R.layout.dialog_product_comment, LAYOUT_DIALOGPRODUCTCOMMENT);
    layoutIds.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any other layout skips the switch and
    // yields null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without a tag is treated as an error rather than unknown.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYUPDATE: {
          // A matching layout with the wrong tag, such as "layout/activity_update_1", throws below
          // instead of returning null.
          if ("layout/activity_update_0".equals(tag)) {
            return new UpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ViewHelper.concat("The tag for activity_update is invalid. Received: ", tag));
        }
        case LAYOUT_DIALOGPRODUCTCOMMENT: {
          if ("layout/dialog_product_comment_0".equals(tag)) {
            return new ReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ViewHelper.concat("The tag for dialog_product_comment is invalid. Received: ", tag));
        }
        case LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new UpdateDialogBinding(component, view);
          }
          throw new IllegalArgumentException(ViewHelper.concat("The tag for dialog_update is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The array form only checks that the first view of a known layout has a tag; every path ends
    // in null, including null or empty arrays.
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
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags are "layout/<name>_0"; the three layouts above are the only ones known here.
    if ("layout/activity_update_0".equals(tag)) {
      return R.layout.activity_update;
    } else if ("layout/dialog_product_comment_0".equals(tag)) {
      return R.layout.dialog_product_comment;
    } else if ("layout/dialog_update_0".equals(tag)) {
      return R.layout.dialog_update;
    }
    // 0 marks a tag that names none of the three layouts.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable names are mapped here, so every id gives null.
    return null;
  }
}
