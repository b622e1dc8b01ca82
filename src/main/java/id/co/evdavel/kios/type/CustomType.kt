package id.co.evdavel.kios.type

import com.apollographql.apollo.api.ScalarType

/**
 * The custom scalars of the shop schema. Each className is one that ScalarTypeAdapters.DEFAULT
 * serves, so the ApolloClient needs no custom adapter.
 */
enum class CustomType : ScalarType {
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },

  JSON {
    override fun typeName(): String = "JSON"

    override fun className(): String = "kotlin.Any"
  },

  TIME {
    override fun typeName(): String = "Time"

    override fun className(): String = "kotlin.String"
  },

  UPLOAD {
    override fun typeName(): String = "Upload"

    override fun className(): String = "com.apollographql.apollo.api.FileUpload"
  }
}
