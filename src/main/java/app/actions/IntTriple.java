package app.actions;

public final class IntTriple {
    public int first;
    public int second;
    public int third;

    /**
     * The boolean argument is ignored; only the three ints are kept.
     */
    public IntTriple(int first, int second, int third, boolean unusedMarker) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
