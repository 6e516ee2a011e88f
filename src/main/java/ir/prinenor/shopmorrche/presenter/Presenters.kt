// The presenter names CartActivity uses, joined to the app's request classes.
package ir.prinenor.shopmorrche.presenter

typealias CartPresenter = app.content.fetch.InvoiceService
typealias ProductPresenter = app.content.fetch.ProductApi
