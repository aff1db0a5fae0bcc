package layout;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.LayoutManager.Properties under the name that the shrunk build gave it. */
public class LayoutProperties extends RecyclerView.LayoutManager.Properties {
}
