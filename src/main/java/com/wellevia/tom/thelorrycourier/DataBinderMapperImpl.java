/*
 * Maps Android layout resource ids and view tags to binding objects for two list-item layouts,
 * serving the androidx data binding library. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local code, 1 or 2. getDataBinder then checks the root view's
 * tag string before building the matching binding. getLayoutId works the other way, turning a tag
 * back into a layout id through InnerLayoutIdLookup. collectDependencies names two library
 * modules' mappers so their layouts can be resolved too.
 */
package com.wellevia.tom.thelorrycourier;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wellevia.tom.thelorrycourier.databinding.ListItemCardPackageBindingImpl;
import com.wellevia.tom.thelorrycourier.databinding.ListItemProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LISTITEMCARDPACKAGE = 1;

  private static final int LAYOUT_LISTITEMPROGRESS = 2;

  /**
   * Local codes start at 1, so a lookup result of 0 can mean "not one of this module's layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wellevia.tom.thelorrycourier.R.layout.list_item_card_package, LAYOUT_LISTITEMCARDPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wellevia.tom.thelorrycourier.R.layout.list_item_progress, LAYOUT_LISTITEMPROGRESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any layout outside the table yields 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LISTITEMCARDPACKAGE: {
          // The tag must equal this exact string; a view inflated from list_item_card_package but
          // carrying any other tag throws instead of being bound.
          if ("layout/list_item_card_package_0".equals(tag)) {
            return new ListItemCardPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_card_package is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPROGRESS: {
          if ("layout/list_item_progress_0".equals(tag)) {
            return new ListItemProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_progress is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup or tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag throws before the switch.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag, or one absent from the map, gives 0, the same value the lookups above treat as
    // unmapped.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for absent keys, so any id other than 0 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ir.farshid_roohi.customadapterrecycleview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the view tags checked in getDataBinder, so both tables must change together when a
   * layout is added.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/list_item_card_package_0", com.wellevia.tom.thelorrycourier.R.layout.list_item_card_package);
      sKeys.put("layout/list_item_progress_0", com.wellevia.tom.thelorrycourier.R.layout.list_item_progress);
    }
  }
}
