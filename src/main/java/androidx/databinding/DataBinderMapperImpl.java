package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name, as the data binding tools generate it: it joins
 * the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Every layout lookup goes to the app's own mapper added here. Without it, that app's layouts
    // could not be bound.
    addMapper(new com.norvanor.lexiaotu6.DataBinderMapperImpl());
  }
}
