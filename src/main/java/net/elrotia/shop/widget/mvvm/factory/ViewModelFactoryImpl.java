package net.elrotia.shop.widget.mvvm.factory;

import net.elrotia.shop.widget.mvvm.model.BaseModel;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

/**
 * Makes the view model a screen class names with @CreateViewModel, and gives it the model the view
 * model class names with @CreateModel.
 */
public class ViewModelFactoryImpl<VM extends BaseViewModel> implements ViewModelFactory<VM> {

    private final Class<VM> viewModelClass;

    private ViewModelFactoryImpl(Class<VM> viewModelClass) {
        this.viewModelClass = viewModelClass;
    }

    /**
     * @return the factory, or null when the screen class names no view model
     */
    @SuppressWarnings("unchecked")
    public static <VM extends BaseViewModel> ViewModelFactoryImpl<VM> createViewModelFactory(Class<?> viewClass) {
        CreateViewModel annotation = viewClass.getAnnotation(CreateViewModel.class);
        if (annotation == null) {
            return null;
        }
        return new ViewModelFactoryImpl<>((Class<VM>) annotation.value());
    }

    @Override
    @SuppressWarnings("unchecked")
    public VM createViewModel() {
        try {
            VM viewModel = viewModelClass.getDeclaredConstructor().newInstance();
            CreateModel createModel = viewModelClass.getAnnotation(CreateModel.class);
            if (createModel != null) {
                BaseModel model = createModel.value().getDeclaredConstructor().newInstance();
                viewModel.mModel = model;
            }
            return viewModel;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + viewModelClass.getName(), e);
        }
    }
}
