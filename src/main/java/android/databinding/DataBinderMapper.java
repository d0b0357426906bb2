/*
 * Maps data-binding layouts to their generated binding classes and back. getDataBinder turns a
 * layout resource id into the matching binding by calling that binding class's static bind with
 * the view and component. getLayoutId turns a view's tag string into the same layout ids.
 * convertBrIdToString turns a numeric binding id into its name through InnerBrLookup. Unknown
 * input gives null from the binder and string lookups and 0 from the layout lookup, so callers
 * must check for these results.
 */
package android.databinding;

import com.zaldador.carwash.databinding.ActivityLoginBinding;
import com.zaldador.carwash.databinding.ActivityMainBinding;
import com.zaldador.carwash.databinding.ActivityMyOrdersBinding;
import com.zaldador.carwash.databinding.ActivityProfileBinding;
import com.zaldador.carwash.databinding.ActivityServiceMoreInfoBinding;
import com.zaldador.carwash.databinding.FragmentChooseServiceBinding;
import com.zaldador.carwash.databinding.FragmentMapBinding;
import com.zaldador.carwash.databinding.OrderCustomItemBinding;
import com.zaldador.carwash.databinding.SearchCustomItemBinding;
import com.zaldador.carwash.databinding.SearchDialogBinding;
import com.zaldador.carwash.databinding.ServiceCustomItemBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 17;
  public DataBinderMapper() {
  }
  /**
   * Each of the eleven known layout ids calls its own binding class's bind, so adding a layout
   * needs a new case here. Any other id falls through to null.
   */
  public android.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    switch(layoutId) {
      case com.zaldador.carwash.R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case com.zaldador.carwash.R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case com.zaldador.carwash.R.layout.activity_my_orders:
        return ActivityMyOrdersBinding.bind(view, bindingComponent);
      case com.zaldador.carwash.R.layout.activity_profile:
        return ActivityProfileBinding.bind(view, bindingComponent);
      case com.zaldador.carwash.R.layout.activity_service_more_info:
        return ActivityServiceMoreInfoBinding.bind(view, bindingComponent);
      case com.zaldador.carwash.R.layout.fragment_choose_service:
        return FragmentChooseServiceBinding.bind(view, bindingComponent);
      case com.zaldador.carwash.R.layout.fragment_map:
        return FragmentMapBinding.bind(view, bindingComponent);
      case com.zaldador.carwash.R.layout.order_custom_item:
        return OrderCustomItemBinding.bind(view, bindingComponent);
      case com.zaldador.carwash.R.layout.search_custom_item:
        return SearchCustomItemBinding.bind(view, bindingComponent);
      case com.zaldador.carwash.R.layout.search_dialog:
        return SearchDialogBinding.bind(view, bindingComponent);
      case com.zaldador.carwash.R.layout.service_custom_item:
        return ServiceCustomItemBinding.bind(view, bindingComponent);
    }
    // Null tells the caller that the layout is not one of the ones bound here.
    return null;
  }
  /**
   * The multi-view overload returns null for every layout id, so none of these layouts are bound
   * from an array of root views.
   */
  android.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    return null;
  }
  /**
   * Turns a root tag such as "layout/activity_main_0" into R.layout.activity_main. A null tag or
   * an unmatched tag gives 0.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash only narrows the search to one candidate case. The equals check in each case
    // rejects other strings that happen to share that hash. Such a string breaks out of the switch
    // and ends at the final return of 0.
    final int code = tag.hashCode();
    switch(code) {
      case -447438621: {
        if(tag.equals("layout/fragment_map_0")) {
          return com.zaldador.carwash.R.layout.fragment_map;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return com.zaldador.carwash.R.layout.activity_login;
        }
        break;
      }
      case 92883299: {
        if(tag.equals("layout/service_custom_item_0")) {
          return com.zaldador.carwash.R.layout.service_custom_item;
        }
        break;
      }
      case 213492427: {
        if(tag.equals("layout/search_dialog_0")) {
          return com.zaldador.carwash.R.layout.search_dialog;
        }
        break;
      }
      case 366786799: {
        if(tag.equals("layout/activity_profile_0")) {
          return com.zaldador.carwash.R.layout.activity_profile;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.zaldador.carwash.R.layout.activity_main;
        }
        break;
      }
      case 498763004: {
        if(tag.equals("layout/order_custom_item_0")) {
          return com.zaldador.carwash.R.layout.order_custom_item;
        }
        break;
      }
      case 541156884: {
        if(tag.equals("layout/activity_service_more_info_0")) {
          return com.zaldador.carwash.R.layout.activity_service_more_info;
        }
        break;
      }
      case 554934376: {
        if(tag.equals("layout/fragment_choose_service_0")) {
          return com.zaldador.carwash.R.layout.fragment_choose_service;
        }
        break;
      }
      case 699512320: {
        if(tag.equals("layout/search_custom_item_0")) {
          return com.zaldador.carwash.R.layout.search_custom_item;
        }
        break;
      }
      case 839178014: {
        if(tag.equals("layout/activity_my_orders_0")) {
          return com.zaldador.carwash.R.layout.activity_my_orders;
        }
        break;
      }
    }
    // Zero means the tag names no layout known here.
    return 0;
  }
  /**
   * The binding id is used directly as an index into sKeys. For example, 0 gives "_all", while a
   * negative id or one at or past the array length (1) gives null.
   */
  String convertBrIdToString(int localId) {
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }
  /**
   * Each name must sit at the index equal to its BR constant's value, since convertBrIdToString
   * indexes straight into sKeys. For example, "_all" sits at index 0, matching BR._all.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }
}
