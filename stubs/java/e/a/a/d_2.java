// Stand-in for the chart library's point styles.
package e.a.a;

public enum d_2 {
    SQUARE
}
