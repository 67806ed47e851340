/*
 * Binds the fonts manager list screen: a ConstraintLayout root holding a header frame, a language
 * frame with its label, an EpoxyRecyclerView list and a nested search header. inflate builds the
 * layout without attaching it, adds it to parent only when asked, and then calls bind. bind finds
 * each child and throws a NullPointerException naming the first ID that was not found.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;

public final class FontsManagerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FrameLayout language;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final EpoxyRecyclerView list;

  /**
   * Holds the nested binding made from the searchHeader view, not the view itself.
   */
  @NonNull
  public final SearchHeaderBinding searchHeader;

  private FontsManagerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout header, @NonNull FrameLayout language,
      @NonNull TextView languageLabel, @NonNull EpoxyRecyclerView list,
      @NonNull SearchHeaderBinding searchHeader) {
    this.rootView = rootView;
    this.header = header;
    this.language = language;
    this.languageLabel = languageLabel;
    this.list = list;
    this.searchHeader = searchHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontsManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.editor_fragment_fonts_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontsManagerListBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported.
    int id;
    // Lookups run in the order flHeader, flLanguage, rvList, searchHeader, tvLanguage. If both
    // flLanguage and tvLanguage are absent, the message names flLanguage, because the break
    // happens at the first null.
    missingId: {
      id = R.id.flHeader;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.flLanguage;
      FrameLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The search header is found as a plain View and then handed to
      // SearchHeaderBinding.bind. Because of this, its own children are checked before
      // tvLanguage is looked up.
      View searchHeader;
      id = R.id.searchHeader;
      searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = R.id.tvLanguage;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass; the constructor takes
      // languageLabel right after language, unlike the lookup order.
      return new FontsManagerListBinding((ConstraintLayout) rootView, header, language,
          languageLabel, list, binding_searchHeader);
    }
    // id still holds the last ID tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
