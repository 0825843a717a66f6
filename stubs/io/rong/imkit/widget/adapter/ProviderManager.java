/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.widget.adapter.ProviderManager. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

/** The providers of an adapter; an item is shown by the first provider that claims it. */
public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();
    private IViewProvider<T> defaultProvider;

    public ProviderManager() {
    }

    public ProviderManager(List<? extends IViewProvider<T>> providers) {
        this.providers.addAll(providers);
    }

    public void addProvider(IViewProvider<T> provider) {
        if (provider != null && !providers.contains(provider)) providers.add(provider);
    }

    public void addProvider(int index, IViewProvider<T> provider) {
        if (provider != null && !providers.contains(provider)) providers.add(Math.min(index, providers.size()), provider);
    }

    /** Puts provider in place of the provider of the given class, or adds it. */
    public void replaceProvider(Class<?> oldProviderClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        addProvider(provider);
    }

    public void removeProvider(IViewProvider<T> provider) {
        providers.remove(provider);
    }

    public void setDefaultProvider(IViewProvider<T> provider) {
        defaultProvider = provider;
    }

    public List<IViewProvider<T>> getProviders() {
        return providers;
    }

    /** The index of the provider that claims item; -1 when only the default provider can show it. */
    public int getItemViewType(T item) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(item)) return i;
        }
        return -1;
    }

    public IViewProvider<T> getProvider(int viewType) {
        if (viewType >= 0 && viewType < providers.size()) return providers.get(viewType);
        return defaultProvider;
    }

    public IViewProvider<T> getProvider(T item) {
        return getProvider(getItemViewType(item));
    }
}
