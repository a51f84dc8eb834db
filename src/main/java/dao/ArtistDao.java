package dao;

/** The `artists` table has no DAO method; this only names it in SRDatabase_Impl's converter map. */
public interface ArtistDao {
}
