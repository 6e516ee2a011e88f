// The model names CartActivity uses, joined to the app's own model classes.
package ir.prinenor.shopmorrche.model

typealias CommentModel = app.data.model.Review
typealias CouponModel = app.data.model.ReminderDraft
typealias DeliveryTimeModel = app.data.model.AlarmSchedule
typealias InvoiceModel = app.data.model.CustomerOrder
typealias IranCities = app.data.model.IranCities
typealias ProductModel = app.data.model.ProductSummary
typealias TransportModel = app.data.model.Campaign
