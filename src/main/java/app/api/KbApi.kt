/*
 * Retrofit suspend endpoints for the knowledge base, covering config, categories, articles, search
 * and ratings, each returning the deserialized response or throwing on failure. Paths with a
 * leading slash resolve from the host root and drop any path in the base URL, while api/category
 * and api/search resolve relative to that path.
 */
package app.api

import com.synevik.library.repository.models.remote.knowledge_base.article.NArticlePreview
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticleResponse
import com.synevik.library.repository.models.remote.knowledge_base.base.NKbConfigResponse
import com.synevik.library.repository.models.remote.knowledge_base.categories.NCategoryDetailsResponse
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategoriesResponse
import com.synevik.library.repository.models.remote.knowledge_base.rating.NRatingResponse
import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface KbApi {
    /**
     * Get knowledge base preview acquaintance
     * link: /api/knowledgebase
     */
    @GET("/api/knowledgebase")
    suspend fun getKnowledgeBaseConfig(): NKbConfigResponse

    /**
     * Get categories list
     */
    @GET("api/category")
    suspend fun getCategories(): NKbCategoriesResponse

    /**
     * Get category details by id
     */
    @GET("/api/category/{categoryId}")
    suspend fun getCategory(@Path("categoryId") categoryId: Int): NCategoryDetailsResponse

    /**
     * Get article link
     */
    @GET("/api/article/{articleId}/link")
    suspend fun getArticleLink(@Path("articleId") articleId: Int): NArticlePreview

    /**
     * Get article details by id
     */
    @GET("/api/article/{articleId}")
    suspend fun getArticle(@Path("articleId") articleId: Int): NKbArticleResponse

    /**
     * Search knowledge base
     */
    @GET("api/search")
    suspend fun searchKnowledgeBase(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
    ): NKbSearchResponse

    /**
     * Create rating
     */
    @POST("/api/rating")
    suspend fun createRating(@Body params: Map<String, @JvmSuppressWildcards Any>): NRatingResponse

    /**
     * Update rating
     */
    @PUT("/api/rating/{ratingId}")
    suspend fun updateRating(
        @Path("ratingId") id: Int,
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): NRatingResponse

}
