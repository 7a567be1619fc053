/* Stand-in for data binding's ViewStubProxy (its runtime is not served): holds a layout's ViewStub. */
package androidx.databinding;

import android.view.ViewStub;

public class ViewStubProxy {
    private final ViewStub viewStub;

    public ViewStubProxy(ViewStub viewStub) { this.viewStub = viewStub; }

    public ViewStub getViewStub() { return viewStub; }
}
