package markers;

/**
 Marker interface
 */
public interface Marker {
}
