// Stand-in for icepick.Bundler (Icepick library): a custom way to put a field into a Bundle.
// The generated $$Icepick classes here only name the type for their (empty) bundler maps.
package icepick;

public interface Bundler<T> {
}
