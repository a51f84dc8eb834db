package core;

/**
 * Common superclass of the stored models (Album, FavTrack, Genre, Track). It declares nothing.
 */
public abstract class Base {
}
